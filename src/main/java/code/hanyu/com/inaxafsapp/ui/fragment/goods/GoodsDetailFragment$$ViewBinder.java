/*
 * Connects GoodsDetailFragment's pager, collect checkbox and four text fields to their views by
 * id, and wires three clickable areas to the fragment's onClick. bind throws if any of the nine
 * ids is missing from the source. unbind clears only the six stored fields, because the click
 * views are never stored.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.goods;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.widget.ScrollerViewPager;

public class GoodsDetailFragment$$ViewBinder<T extends GoodsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_detail, "field 'vpDetail'");
    target.vpDetail = finder.castView(view, R.id.vp_detail, "field 'vpDetail'");
    view = finder.findRequiredView(source, R.id.cb_collect, "field 'cb_collect'");
    target.cb_collect = finder.castView(view, R.id.cb_collect, "field 'cb_collect'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tv_collect'");
    target.tv_collect = finder.castView(view, R.id.tv_collect, "field 'tv_collect'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_market_price, "field 'tvMarketPrice'");
    target.tvMarketPrice = finder.castView(view, R.id.tv_market_price, "field 'tvMarketPrice'");
    view = finder.findRequiredView(source, R.id.ll_goods_parameter, "method 'onClick'");
    // The debouncing listener drops a click that arrives too soon after another, then hands the
    // view to target.onClick, which branches on its id; the same pattern repeats for all three
    // areas.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_goods_paramet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields stops the fragment from holding its views after unbind; the click listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.vpDetail = null;
    target.cb_collect = null;
    target.tv_collect = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
  }
}
