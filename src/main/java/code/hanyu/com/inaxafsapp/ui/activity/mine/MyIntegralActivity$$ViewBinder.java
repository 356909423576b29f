/*
 * Connects MyIntegralActivity's four view fields to the views of a layout source, and disconnects
 * them again. bind looks up each view by id and casts it into the field's type, failing with the
 * quoted field description if the view is absent. unbind nulls the same four fields so the
 * activity stops holding the views.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.widget.ProgressLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class MyIntegralActivity$$ViewBinder<T extends MyIntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The required lookup throws rather than returning null, so every field is non-null once bind
    // returns. The recycler_view field comes from the swipe_target id.
    view = finder.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.progressLayout = finder.castView(view, R.id.progressLayout, "field 'progressLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.swipe_target, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.swipe_load_layout, "field 'swipe_load_layout'");
    target.swipe_load_layout = finder.castView(view, R.id.swipe_load_layout, "field 'swipe_load_layout'");
    view = finder.findRequiredView(source, R.id.tv_total_integral, "field 'tv_total_integral'");
    target.tv_total_integral = finder.castView(view, R.id.tv_total_integral, "field 'tv_total_integral'");
  }

  @Override
  public void unbind(T target) {
    target.progressLayout = null;
    target.recycler_view = null;
    target.swipe_load_layout = null;
    target.tv_total_integral = null;
  }
}
