/*
 * Connects the coupon row layout to a CouponAdapter.ViewHolder. bind finds each of the ten
 * required views by resource id and assigns it, cast to the field's type, to the matching holder
 * field. unbind sets those same ten fields back to null. The ButterKnife.bind call in the holder's
 * constructor is what runs bind, so the adapter always sees a fully populated holder.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;

// Generated code from Butter Knife. Do not modify!
public class CouponAdapter$ViewHolder$$ViewBinder<T extends CouponAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field name in its message, so
    // every id here must exist in the layout the adapter inflates.
    view = finder.findRequiredView(source, R.id.tv_introduce_number, "field 'tvIntroduceNumber'");
    target.tvIntroduceNumber = finder.castView(view, R.id.tv_introduce_number, "field 'tvIntroduceNumber'");
    view = finder.findRequiredView(source, R.id.tv_introduce_content, "field 'tvIntroduceContent'");
    target.tvIntroduceContent = finder.castView(view, R.id.tv_introduce_content, "field 'tvIntroduceContent'");
    view = finder.findRequiredView(source, R.id.ll_introduce, "field 'llIntroduce'");
    target.llIntroduce = finder.castView(view, R.id.ll_introduce, "field 'llIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_condition, "field 'tvCondition'");
    target.tvCondition = finder.castView(view, R.id.tv_condition, "field 'tvCondition'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.cb_select, "field 'cbSelect'");
    target.cbSelect = finder.castView(view, R.id.cb_select, "field 'cbSelect'");
    view = finder.findRequiredView(source, R.id.tv_receive, "field 'tvReceive'");
    target.tvReceive = finder.castView(view, R.id.tv_receive, "field 'tvReceive'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'll_select'");
    target.ll_select = finder.castView(view, R.id.ll_select, "field 'll_select'");
  }

  /**
   * Clears the view references once the row is finished with; the holder is unusable until bound
   * again.
   */
  @Override public void unbind(T target) {
    target.tvIntroduceNumber = null;
    target.tvIntroduceContent = null;
    target.llIntroduce = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.tvCondition = null;
    target.tvTime = null;
    target.cbSelect = null;
    target.tvReceive = null;
    target.ll_select = null;
  }
}
