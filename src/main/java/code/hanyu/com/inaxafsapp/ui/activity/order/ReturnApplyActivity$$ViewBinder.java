/*
 * Connects ReturnApplyActivity to its layout. It finds the express-number input and the
 * express-company label by id and stores them in the activity's fields. It then attaches click
 * listeners to the commit, cancel and express-company views, and all three forward to the
 * activity's single onClick, which tells them apart by view id.
 */
package code.hanyu.com.inaxafsapp.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

public class ReturnApplyActivity$$ViewBinder<T extends ReturnApplyActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field if the layout lacks the id, so layout
    // and activity must stay in step.
    view = finder.findRequiredView(source, R.id.et_express_no, "field 'et_express_no'");
    target.et_express_no = finder.castView(view, R.id.et_express_no, "field 'et_express_no'");
    view = finder.findRequiredView(source, R.id.tv_express_name, "field 'tv_express_name'");
    target.tv_express_name = finder.castView(view, R.id.tv_express_name, "field 'tv_express_name'");
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, which keeps a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_express, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the click listeners stay on the views.
    target.et_express_no = null;
    target.tv_express_name = null;
  }
}
