/*
 * Connects GoodsGraphicFragment's wbDetail field to the WebView with id wb_detail, throwing in
 * bind if that view is missing, and clears the field again on unbind.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.goods;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;

public class GoodsGraphicFragment$$ViewBinder<T extends GoodsGraphicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_detail, "field 'wbDetail'");
    target.wbDetail = finder.castView(view, R.id.wb_detail, "field 'wbDetail'");
  }

  @Override public void unbind(T target) {
    target.wbDetail = null;
  }
}
