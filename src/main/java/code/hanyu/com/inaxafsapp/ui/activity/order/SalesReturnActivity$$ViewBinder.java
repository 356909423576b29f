/*
 * Connects SalesReturnActivity to its layout. It finds ten display views by id and casts each into
 * the matching activity field: product image, name, unit price, quantity, spec, product total,
 * order total, creation time, order number and menu total. It also attaches a debouncing click
 * listener to tv_btn1 that forwards to the activity's onClick, and unbind clears the ten fields
 * again.
 */
package code.hanyu.com.inaxafsapp.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

public class SalesReturnActivity$$ViewBinder<T extends SalesReturnActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView is paired with a castView to the field's declared type. A missing id
    // fails here, naming the field, and a wrong view type fails in the cast.
    view = finder.findRequiredView(source, R.id.iv_product, "field 'productImage'");
    target.productImage = finder.castView(view, R.id.iv_product, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'productNameView'");
    target.productNameView = finder.castView(view, R.id.tv_name, "field 'productNameView'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'productMoneyView'");
    target.productMoneyView = finder.castView(view, R.id.tv_money, "field 'productMoneyView'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'productNumView'");
    target.productNumView = finder.castView(view, R.id.tv_num, "field 'productNumView'");
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'productSpecView'");
    target.productSpecView = finder.castView(view, R.id.tv_spec, "field 'productSpecView'");
    view = finder.findRequiredView(source, R.id.tv_product_total_price, "field 'productTotalPriceView'");
    target.productTotalPriceView = finder.castView(view, R.id.tv_product_total_price, "field 'productTotalPriceView'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'totalPriceView'");
    target.totalPriceView = finder.castView(view, R.id.tv_total_price, "field 'totalPriceView'");
    view = finder.findRequiredView(source, R.id.tv_create_order_time, "field 'createOrderTimeView'");
    target.createOrderTimeView = finder.castView(view, R.id.tv_create_order_time, "field 'createOrderTimeView'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'orderNoView'");
    target.orderNoView = finder.castView(view, R.id.tv_order_no, "field 'orderNoView'");
    // The tv_order_total_price id feeds the field named menuTotalPriceView; the id and the field
    // name differ, so edits must keep this pairing.
    view = finder.findRequiredView(source, R.id.tv_order_total_price, "field 'menuTotalPriceView'");
    target.menuTotalPriceView = finder.castView(view, R.id.tv_order_total_price, "field 'menuTotalPriceView'");
    // Only tv_btn1 gets a listener, so the activity's onClick switch needs just that one case.
    view = finder.findRequiredView(source, R.id.tv_btn1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // All ten view fields are set to null so the activity no longer refers to the old views; the
    // listener on tv_btn1 is not removed.
    target.productImage = null;
    target.productNameView = null;
    target.productMoneyView = null;
    target.productNumView = null;
    target.productSpecView = null;
    target.productTotalPriceView = null;
    target.totalPriceView = null;
    target.createOrderTimeView = null;
    target.orderNoView = null;
    target.menuTotalPriceView = null;
  }
}
