/*
 * Connects the password-recovery screen's layout to ForgetActivity's fields. bind looks up each
 * view by id from source, casts it into the matching field, and gives the clickable views
 * listeners that all forward to the one onClick(View) dispatcher. unbind then clears the same
 * fields, so nothing should read them after it runs.
 */
package code.hanyu.com.inaxafsapp.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so every widget bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_image_code, "field 'etImageCode'");
    target.etImageCode = finder.castView(view, R.id.et_image_code, "field 'etImageCode'");
    view = finder.findRequiredView(source, R.id.iv_image_code, "field 'ivImageCode' and method 'onClick'");
    target.ivImageCode = finder.castView(view, R.id.iv_image_code, "field 'ivImageCode'");
    // The debouncing listener makes a fast double tap reach onClick once, so the captcha image is
    // not reloaded twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_message_code, "field 'etMessageCode'");
    target.etMessageCode = finder.castView(view, R.id.et_message_code, "field 'etMessageCode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pass, "field 'etPass'");
    target.etPass = finder.castView(view, R.id.et_pass, "field 'etPass'");
    // The submit button has no field; it is looked up only to receive the click listener, which is
    // why unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.etImageCode = null;
    target.ivImageCode = null;
    target.etMessageCode = null;
    target.tvCode = null;
    target.etPass = null;
  }
}
