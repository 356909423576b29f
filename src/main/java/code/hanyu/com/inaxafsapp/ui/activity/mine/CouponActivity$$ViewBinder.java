/*
 * Wires CouponActivity's layout into its fields. bind looks up six views by id in the source and
 * casts each into the matching target field. It gives rl_bottom and tv_stroll debounced click
 * listeners that pass the clicked view to the target's onClick. unbind clears the same six fields,
 * so the target must not use them afterwards.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

public class CouponActivity$$ViewBinder<T extends code.hanyu.com.inaxafsapp.ui.activity.mine.CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom' and method 'onClick'");
    target.rl_bottom = finder.castView(view, R.id.rl_bottom, "field 'rl_bottom'");
    // DebouncingOnClickListener ignores a second click posted before the first has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_goods, "field 'll_no_goods'");
    target.ll_no_goods = finder.castView(view, R.id.ll_no_goods, "field 'll_no_goods'");
    view = finder.findRequiredView(source, R.id.iv_tip, "field 'iv_tip'");
    target.iv_tip = finder.castView(view, R.id.iv_tip, "field 'iv_tip'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.tv_stroll, "field 'tv_stroll' and method 'onClick'");
    target.tv_stroll = finder.castView(view, R.id.tv_stroll, "field 'tv_stroll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Dropping the view references lets the views be collected with the activity's layout; the
    // fields are null from here on.
    target.listview = null;
    target.rl_bottom = null;
    target.ll_no_goods = null;
    target.iv_tip = null;
    target.tv_tip = null;
    target.tv_stroll = null;
  }
}
