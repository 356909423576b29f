/*
 * Connects AddAddressActivity's form views to their layout ids and sends taps on the region row
 * and the save button to the activity's single onClick, which tells them apart by id. Every lookup
 * is required, so bind must run after the content view exists. unbind clears the six view fields
 * so the activity no longer holds those views.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

public class AddAddressActivity$$ViewBinder<T extends code.hanyu.com.inaxafsapp.ui.activity.mine.AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
    target.ed_name = finder.castView(view, R.id.ed_name, "field 'ed_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_detail_address, "field 'et_detail_address'");
    target.et_detail_address = finder.castView(view, R.id.et_detail_address, "field 'et_detail_address'");
    view = finder.findRequiredView(source, R.id.et_postcode, "field 'et_postcode'");
    target.et_postcode = finder.castView(view, R.id.et_postcode, "field 'et_postcode'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tv_province'");
    target.tv_province = finder.castView(view, R.id.tv_province, "field 'tv_province'");
    view = finder.findRequiredView(source, R.id.cb_normal, "field 'cb_normal'");
    target.cb_normal = finder.castView(view, R.id.cb_normal, "field 'cb_normal'");
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    // ButterKnife's debouncing listener drops a tap that arrives before the previous one has
    // finished dispatching, so a quick double tap on save does not send two requests.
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
    target.ed_name = null;
    target.et_phone = null;
    target.et_detail_address = null;
    target.et_postcode = null;
    target.tv_province = null;
    target.cb_normal = null;
  }
}
