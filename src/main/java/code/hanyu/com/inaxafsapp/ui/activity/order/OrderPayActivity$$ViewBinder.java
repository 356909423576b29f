/*
 * Binds the pay screen's views and click handlers for OrderPayActivity. bind looks up each
 * required view in the source by id, casts it to the field's type and stores it on the target. It
 * then sends clicks on the three payment-method rows and the pay button to the target's single
 * onClick. unbind clears only the stored view fields, and the click listeners stay attached to the
 * views. bind must run after the layout is inflated, because every lookup is required.
 */
package code.hanyu.com.inaxafsapp.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

public class OrderPayActivity$$ViewBinder<T extends OrderPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each view is stored in its field or given a
    // listener before the next lookup overwrites it.
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so a
    // renamed or removed id stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_bank, "field 'iv_bank'");
    target.iv_bank = finder.castView(view, R.id.iv_bank, "field 'iv_bank'");
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'iv_wechat'");
    target.iv_wechat = finder.castView(view, R.id.iv_wechat, "field 'iv_wechat'");
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'iv_alipay'");
    target.iv_alipay = finder.castView(view, R.id.iv_alipay, "field 'iv_alipay'");
    view = finder.findRequiredView(source, R.id.tv_real_price, "field 'tvRealPrice'");
    target.tvRealPrice = finder.castView(view, R.id.tv_real_price, "field 'tvRealPrice'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'");
    target.tvPayPrice = finder.castView(view, R.id.tv_pay_price, "field 'tvPayPrice'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_alipay_price, "field 'tvAlipayPrice'");
    target.tvAlipayPrice = finder.castView(view, R.id.tv_alipay_price, "field 'tvAlipayPrice'");
    view = finder.findRequiredView(source, R.id.tv_wx_price, "field 'tvWxPrice'");
    target.tvWxPrice = finder.castView(view, R.id.tv_wx_price, "field 'tvWxPrice'");
    view = finder.findRequiredView(source, R.id.tv_bank_price, "field 'tvBankPrice'");
    target.tvBankPrice = finder.castView(view, R.id.tv_bank_price, "field 'tvBankPrice'");
    view = finder.findRequiredView(source, R.id.tv_express_price, "field 'tv_express_price'");
    target.tv_express_price = finder.castView(view, R.id.tv_express_price, "field 'tv_express_price'");
    view = finder.findRequiredView(source, R.id.tv_favorable_price, "field 'tv_favorable_price'");
    target.tv_favorable_price = finder.castView(view, R.id.tv_favorable_price, "field 'tv_favorable_price'");
    // From here on the views are only wired for clicks and never stored, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_alipay, "method 'onClick'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on a
    // row or on the pay button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bank, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same twelve fields that bind assigned, so the target holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.iv_bank = null;
    target.iv_wechat = null;
    target.iv_alipay = null;
    target.tvRealPrice = null;
    target.tvPayPrice = null;
    target.tvTime = null;
    target.tvNumber = null;
    target.tvAlipayPrice = null;
    target.tvWxPrice = null;
    target.tvBankPrice = null;
    target.tv_express_price = null;
    target.tv_favorable_price = null;
  }
}
