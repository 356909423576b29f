/*
 * Fills MyBankAdapter.MyViewHolder's two TextViews and one ImageView from a row view. bind looks
 * each one up by id, fails with the quoted field name if it is missing, and casts it to the
 * field's type. ButterKnife.bind in the holder's constructor finds this class by its name.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;

public class MyBankAdapter$MyViewHolder$$ViewBinder<T extends MyBankAdapter.MyViewHolder>  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tv_bank_name'");
    target.tv_bank_name = finder.castView(view, R.id.tv_bank_name, "field 'tv_bank_name'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = finder.findRequiredView(source, R.id.iv_bank_icon, "field 'iv_bank_icon'");
    target.iv_bank_icon = finder.castView(view, R.id.iv_bank_icon, "field 'iv_bank_icon'");
  }

  /**
   * Clears the three view fields that bind set, so the holder stops referring to the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_bank_name = null;
    target.tv_account = null;
    target.iv_bank_icon = null;
  }
}
