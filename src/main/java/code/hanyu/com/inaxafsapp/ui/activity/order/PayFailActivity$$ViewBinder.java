/*
 * Binds PayFailActivity's six text views by id and sends taps on the repay button to the target's
 * onClick, and unbind nulls the six fields again. Every lookup is required, so a layout without
 * one of these ids stops binding with the quoted field name.
 */
package code.hanyu.com.inaxafsapp.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

public class PayFailActivity$$ViewBinder<T extends PayFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_product_total_price, "field 'tv_product_total_price'");
    target.tv_product_total_price = finder.castView(view, R.id.tv_product_total_price, "field 'tv_product_total_price'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tv_pay_price'");
    target.tv_pay_price = finder.castView(view, R.id.tv_pay_price, "field 'tv_pay_price'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'");
    target.tv_order_time = finder.castView(view, R.id.tv_order_time, "field 'tv_order_time'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
    target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");
    view = finder.findRequiredView(source, R.id.tv_favorable_price, "field 'tv_favorable_price'");
    target.tv_favorable_price = finder.castView(view, R.id.tv_favorable_price, "field 'tv_favorable_price'");
    view = finder.findRequiredView(source, R.id.tv_express_price, "field 'tv_express_price'");
    target.tv_express_price = finder.castView(view, R.id.tv_express_price, "field 'tv_express_price'");
    // The repay button is only wired for clicks, not stored. Its debouncing listener drops taps
    // that come in quick succession.
    view = finder.findRequiredView(source, R.id.tv_repay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned, and the listener on the repay button stays on
   * the view.
   */
  @Override public void unbind(T target) {
    target.tv_product_total_price = null;
    target.tv_pay_price = null;
    target.tv_order_time = null;
    target.tv_order_no = null;
    target.tv_favorable_price = null;
    target.tv_express_price = null;
  }
}
