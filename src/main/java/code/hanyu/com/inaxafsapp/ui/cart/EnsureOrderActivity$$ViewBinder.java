/*
 * Connects the views of an EnsureOrderActivity to its fields and its click handler, following
 * ButterKnife's ViewBinder contract. bind finds each view by id in the source, casts it to the
 * field's type and stores it on the target. It also gives three views debouncing click listeners
 * that forward to target.onClick. unbind clears the same fields, so the target no longer holds
 * references to the views.
 */
package code.hanyu.com.inaxafsapp.ui.cart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

public class EnsureOrderActivity$$ViewBinder<T extends EnsureOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_goods_detail, "field 'lv_goods_detail'");
    // castView fits the found View to the field's declared type. A layout element of another class
    // therefore fails here instead of at first use.
    target.lv_goods_detail = finder.castView(view, R.id.lv_goods_detail, "field 'lv_goods_detail'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_rax, "field 'tvRax'");
    target.tvRax = finder.castView(view, R.id.tv_rax, "field 'tvRax'");
    view = finder.findRequiredView(source, R.id.tv_copon, "field 'tvCopon'");
    target.tvCopon = finder.castView(view, R.id.tv_copon, "field 'tvCopon'");
    view = finder.findRequiredView(source, R.id.rg_invoice, "field 'rg_invoice'");
    target.rg_invoice = finder.castView(view, R.id.rg_invoice, "field 'rg_invoice'");
    view = finder.findRequiredView(source, R.id.rb_ordinary, "field 'rbOrdinary'");
    target.rbOrdinary = finder.castView(view, R.id.rb_ordinary, "field 'rbOrdinary'");
    view = finder.findRequiredView(source, R.id.rb_increment, "field 'rbIncrement'");
    target.rbIncrement = finder.castView(view, R.id.rb_increment, "field 'rbIncrement'");
    view = finder.findRequiredView(source, R.id.et_header, "field 'etHeader'");
    target.etHeader = finder.castView(view, R.id.et_header, "field 'etHeader'");
    view = finder.findRequiredView(source, R.id.tip_invoice, "field 'tip_invoice'");
    target.tip_invoice = finder.castView(view, R.id.tip_invoice, "field 'tip_invoice'");
    view = finder.findRequiredView(source, R.id.line_invoice, "field 'line_invoice'");
    target.line_invoice = finder.castView(view, R.id.line_invoice, "field 'line_invoice'");
    view = finder.findRequiredView(source, R.id.et_leavintmessage, "field 'etLeavintmessage'");
    target.etLeavintmessage = finder.castView(view, R.id.et_leavintmessage, "field 'etLeavintmessage'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.rl_noselect, "field 'rl_noselect'");
    target.rl_noselect = finder.castView(view, R.id.rl_noselect, "field 'rl_noselect'");
    view = finder.findRequiredView(source, R.id.rl_choose_address, "field 'rl_choose_address'");
    target.rl_choose_address = finder.castView(view, R.id.rl_choose_address, "field 'rl_choose_address'");
    view = finder.findRequiredView(source, R.id.tv_consignee, "field 'tv_consignee'");
    target.tv_consignee = finder.castView(view, R.id.tv_consignee, "field 'tv_consignee'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.iv_select_coupon, "field 'iv_select_coupon'");
    target.iv_select_coupon = finder.castView(view, R.id.iv_select_coupon, "field 'iv_select_coupon'");
    // ll_coupon is both a field and a click source, so the same View is stored on the target and
    // also given a listener.
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon' and method 'onClick'");
    target.ll_coupon = finder.castView(view, R.id.ll_coupon, "field 'll_coupon'");
    // DebouncingOnClickListener runs doClick only for the first of rapid repeated clicks, so a
    // double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_select_address and tv_settlement have no field. They only route clicks to onClick, which
    // tells the three sources apart by view id.
    view = finder.findRequiredView(source, R.id.rl_select_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settlement, "method 'onClick'");
    // Debouncing here keeps a quick double tap on settlement from calling onClick, and so
    // createOrder, twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lv_goods_detail = null;
    target.tvPrice = null;
    target.tvRax = null;
    target.tvCopon = null;
    target.rg_invoice = null;
    target.rbOrdinary = null;
    target.rbIncrement = null;
    target.etHeader = null;
    target.tip_invoice = null;
    target.line_invoice = null;
    target.etLeavintmessage = null;
    target.tvTotalPrice = null;
    target.rl_noselect = null;
    target.rl_choose_address = null;
    target.tv_consignee = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.iv_select_coupon = null;
    target.ll_coupon = null;
  }
}
