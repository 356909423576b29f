/*
 * Binds ShareActivity's background and code image fields and forwards debounced clicks on tv_share
 * to its onClick. unbind nulls only the two image fields and leaves the click listener in place.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookups are required, so bind fails with the quoted description if the layout lacks any
    // of these ids.
    view = finder.findRequiredView(source, R.id.iv_share_bg, "field 'iv_share_bg'");
    target.iv_share_bg = finder.castView(view, R.id.iv_share_bg, "field 'iv_share_bg'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'iv_code'");
    target.iv_code = finder.castView(view, R.id.iv_code, "field 'iv_code'");
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_share_bg = null;
    target.iv_code = null;
  }
}
