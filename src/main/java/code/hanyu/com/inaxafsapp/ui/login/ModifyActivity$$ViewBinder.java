/*
 * Binds the password-change form. bind fills the three password fields by id and routes taps on
 * tv_sure, through a debouncing listener, to the no-argument onClick. unbind clears the three
 * fields but leaves the listener on the button.
 */
package code.hanyu.com.inaxafsapp.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

public class ModifyActivity$$ViewBinder<T extends ModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pass_old, "field 'passOld'");
    target.passOld = finder.castView(view, R.id.pass_old, "field 'passOld'");
    view = finder.findRequiredView(source, R.id.pass_new, "field 'passNew'");
    target.passNew = finder.castView(view, R.id.pass_new, "field 'passNew'");
    view = finder.findRequiredView(source, R.id.pass_new_again, "field 'passNewAgain'");
    target.passNewAgain = finder.castView(view, R.id.pass_new_again, "field 'passNewAgain'");
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onClick takes no View, because only one view is bound to it.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.passOld = null;
    target.passNew = null;
    target.passNewAgain = null;
  }
}
