/*
 * Fills the five row view fields of an AddressAdapter.MyViewHolder from source, the row's item
 * view, casting each found view to the field's declared type. unbind sets the same five fields
 * back to null.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;

public class AddressAdapter$MyViewHolder$$ViewBinder<T extends AddressAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required, so a row layout lacking one fails at bind time with the quoted field
    // name in the error.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_isnormal, "field 'tv_isnormal'");
    target.tv_isnormal = finder.castView(view, R.id.tv_isnormal, "field 'tv_isnormal'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'iv_check'");
    target.iv_check = finder.castView(view, R.id.iv_check, "field 'iv_check'");
  }

  /**
   * Only the fields are cleared; nothing else is detached from the views.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_isnormal = null;
    target.iv_check = null;
  }
}
