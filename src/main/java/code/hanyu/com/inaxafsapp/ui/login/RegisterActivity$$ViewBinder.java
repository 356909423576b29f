/*
 * Connects RegisterActivity's views to its fields and sends five of its views' clicks to its one
 * onClick. bind finds each required view in source by id, casts it into the matching field, and on
 * clickable views installs a DebouncingOnClickListener that passes the clicked view to
 * target.onClick, which switches on the view id. bind must run before the activity reads any of
 * these fields. unbind sets the seven view fields back to null but leaves the listeners on the
 * views.
 */
package code.hanyu.com.inaxafsapp.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout has no view with the id, so a
    // missing view shows up when binding and not later.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_message_code, "field 'etMessageCode'");
    target.etMessageCode = finder.castView(view, R.id.et_message_code, "field 'etMessageCode'");
    view = finder.findRequiredView(source, R.id.et_pass, "field 'etPass'");
    target.etPass = finder.castView(view, R.id.et_pass, "field 'etPass'");
    view = finder.findRequiredView(source, R.id.cb_settlement, "field 'cbSettlement'");
    target.cbSettlement = finder.castView(view, R.id.cb_settlement, "field 'cbSettlement'");
    view = finder.findRequiredView(source, R.id.iv_image_captcha, "field 'ivImageCaptcha' and method 'onClick'");
    target.ivImageCaptcha = finder.castView(view, R.id.iv_image_captcha, "field 'ivImageCaptcha'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_code_message, "field 'tv_code_message' and method 'onClick'");
    target.tv_code_message = finder.castView(view, R.id.tv_code_message, "field 'tv_code_message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_settlement, tv_register and tv_login get only a click listener; the activity keeps no
    // field for them.
    view = finder.findRequiredView(source, R.id.tv_settlement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners still point at target until the views
   * themselves are released.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.etMessageCode = null;
    target.etPass = null;
    target.cbSettlement = null;
    target.ivImageCaptcha = null;
    target.tv_code_message = null;
  }
}
