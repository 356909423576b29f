/*
 * Fills ExpressSelectActivity's three view fields from a root view and clears them again: bind
 * looks up each id through the Finder and casts it to that field's type, and unbind sets the same
 * three fields back to null.
 */
package code.hanyu.com.inaxafsapp.ui.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class ExpressSelectActivity$$ViewBinder<T extends code.hanyu.com.inaxafsapp.ui.activity.order.ExpressSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without recycler_view, index_bar or tvSideBarHint makes
    // binding fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.index_bar, "field 'mIndexBar'");
    target.mIndexBar = (IndexBar) finder.castView(view, R.id.index_bar, "field 'mIndexBar'");
    view = finder.findRequiredView(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'");
    target.mTvSideBarHint = (TextView) finder.castView(view, R.id.tvSideBarHint, "field 'mTvSideBarHint'");
  }

  @Override public void unbind(T target) {
    target.recycler_view = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
  }
}
