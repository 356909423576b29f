/*
 * Connects each view field of the adapter's row holder to the view with the matching id in an
 * inflated row, and clears those fields again. bind looks up every id under source through the
 * finder and casts the result to the field's declared type; unbind sets all thirteen fields back
 * to null, so bind has to run again before the holder touches any of its views.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;

public class VerificationListAdapter$MyViewHolder$$ViewBinder<T extends code.hanyu.com.inaxafsapp.adapter.VerificationListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view for one id under source and then converts it to the
   * type of the target field, so an ImageView field gets an ImageView even when its name suggests
   * a layout; the quoted text names the field in the error raised if the view is missing or the
   * cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.rl_verification_bg, "field 'rlVerificationBg'");
    target.rlVerificationBg = finder.castView(view, R.id.rl_verification_bg, "field 'rlVerificationBg'");
    // The field names in these strings match the holder's fields as they are spelled, whether they
    // use underscores or camel case.
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_input_code, "field 'tv_input_code'");
    target.tv_input_code = finder.castView(view, R.id.tv_input_code, "field 'tv_input_code'");
    view = finder.findRequiredView(source, R.id.ll_veri_fail, "field 'll_veri_fail'");
    target.ll_veri_fail = finder.castView(view, R.id.ll_veri_fail, "field 'll_veri_fail'");
    view = finder.findRequiredView(source, R.id.ver_fail_reason, "field 'ver_fail_reason'");
    target.ver_fail_reason = finder.castView(view, R.id.ver_fail_reason, "field 'ver_fail_reason'");
    view = finder.findRequiredView(source, R.id.ll_veri, "field 'll_veri'");
    target.ll_veri = finder.castView(view, R.id.ll_veri, "field 'll_veri'");
    view = finder.findRequiredView(source, R.id.ver_money, "field 'ver_money'");
    target.ver_money = finder.castView(view, R.id.ver_money, "field 'ver_money'");
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = finder.castView(view, R.id.iv_finish, "field 'ivFinish'");
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'll_root_view'");
    target.ll_root_view = finder.castView(view, R.id.ll_root_view, "field 'll_root_view'");
  }

  /**
   * Clears the same thirteen fields that bind set, so the holder stops keeping references to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvCode = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.rlVerificationBg = null;
    target.tv_num = null;
    target.tv_input_code = null;
    target.ll_veri_fail = null;
    target.ver_fail_reason = null;
    target.ll_veri = null;
    target.ver_money = null;
    target.ivFinish = null;
    target.ll_root_view = null;
  }
}
