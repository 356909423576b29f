/*
 * Fills OrderAdapter.MyViewHolder's nine TextViews and one ImageView from an order row. bind looks
 * up each view by its id and casts it to the field's type. A missing view makes the lookup fail
 * with the quoted field name. unbind sets the same ten fields back to null. ButterKnife.bind in
 * the holder's constructor finds this class by its name.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;

public class OrderAdapter$MyViewHolder$$ViewBinder<T extends OrderAdapter.MyViewHolder>  implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in the order written. If one fails, its exception stops binding, and the fields
   * after it stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_btn1, "field 'tv_btn1'");
    target.tv_btn1 = finder.castView(view, R.id.tv_btn1, "field 'tv_btn1'");
    view = finder.findRequiredView(source, R.id.tv_btn2, "field 'tv_btn2'");
    target.tv_btn2 = finder.castView(view, R.id.tv_btn2, "field 'tv_btn2'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num'");
    target.tv_order_num = finder.castView(view, R.id.tv_order_num, "field 'tv_order_num'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'tv_spec'");
    target.tv_spec = finder.castView(view, R.id.tv_spec, "field 'tv_spec'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'");
    target.iv_product = finder.castView(view, R.id.iv_product, "field 'iv_product'");
  }

  /**
   * Clears all ten view fields that bind set, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_btn1 = null;
    target.tv_btn2 = null;
    target.tv_order_status = null;
    target.tv_order_num = null;
    target.tv_name = null;
    target.tv_money = null;
    target.tv_num = null;
    target.tv_spec = null;
    target.tv_total_price = null;
    target.iv_product = null;
  }
}
