/*
 * Wires the detail screen's view fields to views in its inflated layout and releases them again,
 * in the form ButterKnife's ViewBinder interface expects. bind looks up each view by resource id
 * on the given source, casts it to the field's declared type and stores it on the target activity.
 * unbind sets the same 22 fields back to null so the activity no longer holds its views. bind has
 * to run before the activity reads any of these fields, and the fields stay usable only until
 * unbind.
 */
package code.hanyu.com.inaxafsapp.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;

/**
 * Declared generically over subclasses of OrderDetailActivity, so any subclass can reuse the same
 * wiring; the fields are reached directly, which requires them to be non-private in the activity.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the 22 fields follows the same two-step pattern: find the view by id on source, then
   * cast and assign it. The one local variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is missing from the inflated layout; the
    // quoted description only serves to name the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_btn1, "field 'tv_btn1'");
    // castView converts the found View to the field's declared type, TextView or ImageView here,
    // and fails if the layout declares a different widget under that id.
    target.tv_btn1 = finder.castView(view, R.id.tv_btn1, "field 'tv_btn1'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tv_pay_type'");
    target.tv_pay_type = finder.castView(view, R.id.tv_pay_type, "field 'tv_pay_type'");
    view = finder.findRequiredView(source, R.id.tv_pay_type_title, "field 'tv_pay_type_title'");
    target.tv_pay_type_title = finder.castView(view, R.id.tv_pay_type_title, "field 'tv_pay_type_title'");
    view = finder.findRequiredView(source, R.id.tv_favorable_price, "field 'tv_favorable_price'");
    target.tv_favorable_price = finder.castView(view, R.id.tv_favorable_price, "field 'tv_favorable_price'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tv_note'");
    target.tv_note = finder.castView(view, R.id.tv_note, "field 'tv_note'");
    view = finder.findRequiredView(source, R.id.tv_express_price, "field 'tv_express_price'");
    target.tv_express_price = finder.castView(view, R.id.tv_express_price, "field 'tv_express_price'");
    // From here on, the field names no longer match their ids (iv_product becomes productImage).
    // The description string always carries the field name, not the id.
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
    view = finder.findRequiredView(source, R.id.tv_receive_name, "field 'receiveNameView'");
    target.receiveNameView = finder.castView(view, R.id.tv_receive_name, "field 'receiveNameView'");
    view = finder.findRequiredView(source, R.id.tv_receive_phone, "field 'receivePhoneView'");
    target.receivePhoneView = finder.castView(view, R.id.tv_receive_phone, "field 'receivePhoneView'");
    view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'receiveAddressView'");
    target.receiveAddressView = finder.castView(view, R.id.tv_receive_address, "field 'receiveAddressView'");
    view = finder.findRequiredView(source, R.id.tv_invoice_address, "field 'invoiceAddressView'");
    target.invoiceAddressView = finder.castView(view, R.id.tv_invoice_address, "field 'invoiceAddressView'");
    view = finder.findRequiredView(source, R.id.tv_product_total_price, "field 'productTotalPriceView'");
    target.productTotalPriceView = finder.castView(view, R.id.tv_product_total_price, "field 'productTotalPriceView'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'totalPriceView'");
    target.totalPriceView = finder.castView(view, R.id.tv_total_price, "field 'totalPriceView'");
    view = finder.findRequiredView(source, R.id.tv_create_order_time, "field 'createOrderTimeView'");
    target.createOrderTimeView = finder.castView(view, R.id.tv_create_order_time, "field 'createOrderTimeView'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'orderNoView'");
    target.orderNoView = finder.castView(view, R.id.tv_order_no, "field 'orderNoView'");
    view = finder.findRequiredView(source, R.id.tv_order_total_price, "field 'menuTotalPriceView'");
    target.menuTotalPriceView = finder.castView(view, R.id.tv_order_total_price, "field 'menuTotalPriceView'");
    // The generic id textView2 backs amountLabelView, whose text setDetailData replaces for
    // refunded orders.
    view = finder.findRequiredView(source, R.id.textView2, "field 'amountLabelView'");
    target.amountLabelView = finder.castView(view, R.id.textView2, "field 'amountLabelView'");
  }

  /**
   * Must clear exactly the fields bind assigned; a field added to bind but left out here would
   * keep its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_btn1 = null;
    target.tv_order_status = null;
    target.tv_pay_type = null;
    target.tv_pay_type_title = null;
    target.tv_favorable_price = null;
    target.tv_note = null;
    target.tv_express_price = null;
    target.productImage = null;
    target.productNameView = null;
    target.productMoneyView = null;
    target.productNumView = null;
    target.productSpecView = null;
    target.receiveNameView = null;
    target.receivePhoneView = null;
    target.receiveAddressView = null;
    target.invoiceAddressView = null;
    target.productTotalPriceView = null;
    target.totalPriceView = null;
    target.createOrderTimeView = null;
    target.orderNoView = null;
    target.menuTotalPriceView = null;
    target.amountLabelView = null;
  }
}
