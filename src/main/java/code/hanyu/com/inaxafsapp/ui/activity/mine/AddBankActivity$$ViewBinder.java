/*
 * Attaches AddBankActivity's seven view fields to their layout ids and routes taps on the bank row
 * and the save button to its single onClick, which tells them apart by id. Every lookup is
 * required, so bind fails at once if the layout lacks any of these ids. unbind nulls the seven
 * fields.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

public class AddBankActivity$$ViewBinder<T extends code.hanyu.com.inaxafsapp.ui.activity.mine.AddBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the exception thrown when the id is missing or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.ll_normal, "field 'll_normal'");
    target.ll_normal = finder.castView(view, R.id.ll_normal, "field 'll_normal'");
    view = finder.findRequiredView(source, R.id.iv_bank_icon, "field 'iv_bank_icon'");
    target.iv_bank_icon = finder.castView(view, R.id.iv_bank_icon, "field 'iv_bank_icon'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tv_bank'");
    target.tv_bank = finder.castView(view, R.id.tv_bank, "field 'tv_bank'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_bank_no, "field 'et_bank_no'");
    target.et_bank_no = finder.castView(view, R.id.et_bank_no, "field 'et_bank_no'");
    view = finder.findRequiredView(source, R.id.et_bank_info, "field 'et_bank_info'");
    target.et_bank_info = finder.castView(view, R.id.et_bank_info, "field 'et_bank_info'");
    view = finder.findRequiredView(source, R.id.cb_normal, "field 'cb_normal'");
    target.cb_normal = finder.castView(view, R.id.cb_normal, "field 'cb_normal'");
    view = finder.findRequiredView(source, R.id.ll_bank, "method 'onClick'");
    // Each tap goes through ButterKnife's debouncing listener, which drops a tap arriving before
    // the previous one has finished dispatching. This keeps a double tap on save from sending two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ll_normal = null;
    target.iv_bank_icon = null;
    target.tv_bank = null;
    target.et_name = null;
    target.et_bank_no = null;
    target.et_bank_info = null;
    target.cb_normal = null;
  }
}
