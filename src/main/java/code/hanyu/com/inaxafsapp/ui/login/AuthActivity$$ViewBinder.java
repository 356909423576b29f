/*
 * Binds AuthActivity's two EditText and two ImageView fields to their views. It routes clicks on
 * both card images and on tv_commit to target.onClick. Each listener is a
 * DebouncingOnClickListener, which drops a click that comes right after one it has handled.
 * findRequiredView fails if any of these ids is missing from the layout. unbind sets the four
 * fields to null but leaves the click listeners on the views.
 */
package code.hanyu.com.inaxafsapp.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

public class AuthActivity$$ViewBinder<T extends code.hanyu.com.inaxafsapp.ui.login.AuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_crad_number, "field 'etCradNumber'");
    target.etCradNumber = finder.castView(view, R.id.et_crad_number, "field 'etCradNumber'");
    view = finder.findRequiredView(source, R.id.iv_card_just, "field 'iv_card_just' and method 'onClick'");
    target.iv_card_just = finder.castView(view, R.id.iv_card_just, "field 'iv_card_just'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_card_back, "field 'iv_card_back' and method 'onClick'");
    target.iv_card_back = finder.castView(view, R.id.iv_card_back, "field 'iv_card_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_commit gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    target.etName = null;
    target.etCradNumber = null;
    target.iv_card_just = null;
    target.iv_card_back = null;
  }
}
