/*
 * Wires the cart row layout to a CartApater.ViewHolder. bind looks up each of the thirteen views
 * by its resource id and stores it, cast to the field's declared type, in the matching holder
 * field. unbind clears those same fields again. ButterKnife.bind(this, view) in the holder's
 * constructor is how bind is reached, so every field is set before the adapter touches the holder.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;

// Generated code from Butter Knife. Do not modify!
public class CartApater$ViewHolder$$ViewBinder<T extends CartApater.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view here is required. findRequiredView throws when the id is absent from source, and
    // the quoted field name goes into that message. A layout that drops one of these ids therefore
    // fails when the first holder is created, rather than with a null later.
    view = finder.findRequiredView(source, R.id.cb_cart, "field 'cbCart'");
    target.cbCart = finder.castView(view, R.id.cb_cart, "field 'cbCart'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_cart_delect, "field 'ivCartDelect'");
    target.ivCartDelect = finder.castView(view, R.id.iv_cart_delect, "field 'ivCartDelect'");
    view = finder.findRequiredView(source, R.id.iv_goods_image, "field 'ivGoodsImage'");
    target.ivGoodsImage = finder.castView(view, R.id.iv_goods_image, "field 'ivGoodsImage'");
    view = finder.findRequiredView(source, R.id.tv_tip1, "field 'tvTip1'");
    target.tvTip1 = finder.castView(view, R.id.tv_tip1, "field 'tvTip1'");
    view = finder.findRequiredView(source, R.id.tv_tip2, "field 'tvTip2'");
    target.tvTip2 = finder.castView(view, R.id.tv_tip2, "field 'tvTip2'");
    view = finder.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce'");
    target.ivReduce = finder.castView(view, R.id.iv_reduce, "field 'ivReduce'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rl_select'");
    target.rl_select = finder.castView(view, R.id.rl_select, "field 'rl_select'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'root_view'");
    target.root_view = finder.castView(view, R.id.root_view, "field 'root_view'");
  }

  /**
   * Drops the holder's references to all thirteen views so the inflated row can be released; the
   * holder must not be used again until it is bound again.
   */
  @Override public void unbind(T target) {
    target.cbCart = null;
    target.tvTitle = null;
    target.ivCartDelect = null;
    target.ivGoodsImage = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.ivReduce = null;
    target.tvNum = null;
    target.ivAdd = null;
    target.tvPrice = null;
    target.tv_tip = null;
    target.rl_select = null;
    target.root_view = null;
  }
}
