/*
 * Binds SplashActivity's sibling StudyActivity views: it casts the required list view and tv_study
 * into their fields, and sends taps on tv_study through a debouncing listener to the activity's
 * no-argument onClick. unbind sets both fields back to null.
 */
package code.hanyu.com.inaxafsapp.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

public class StudyActivity$$ViewBinder<T extends StudyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.<PullToRefreshListView>castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_study, "field 'tv_study' and method 'onClick'");
    target.tv_study = finder.<TextView>castView(view, R.id.tv_study, "field 'tv_study'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // No view is passed because StudyActivity.onClick takes no parameters.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.tv_study = null;
  }
}
