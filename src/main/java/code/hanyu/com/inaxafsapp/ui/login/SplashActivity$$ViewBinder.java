/*
 * Binds the required rl_title view into SplashActivity's field and sets it back to null in unbind;
 * it installs no click listeners.
 */
package code.hanyu.com.inaxafsapp.ui.login;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.<RelativeLayout>castView(view, R.id.rl_title, "field 'rl_title'");
  }

  @Override public void unbind(T target) {
    target.rl_title = null;
  }
}
