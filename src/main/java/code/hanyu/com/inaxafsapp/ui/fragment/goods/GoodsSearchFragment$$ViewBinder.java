/*
 * Connects the search fragment to its layout. bind looks up the container, progress layout, parent
 * and search box by id and stores them on the target, then wires the back and search buttons to
 * the target's onClick through debouncing listeners. unbind clears only those four fields, since
 * the two buttons are never stored.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.widget.ProgressLayout;

public class GoodsSearchFragment$$ViewBinder<T extends GoodsSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.contentContainer = finder.castView(view, R.id.content_container, "field 'contentContainer'");
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progress_layout, "field 'progressLayout'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    // The back and search buttons are looked up only to attach click forwarding, so they must
    // exist in the layout but get no field; onClick tells them apart by id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.contentContainer = null;
    target.progressLayout = null;
    target.llParent = null;
    target.et_search = null;
  }
}
