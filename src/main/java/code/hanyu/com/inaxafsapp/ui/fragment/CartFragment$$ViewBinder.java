/*
 * Connects CartFragment's bound fields to the views with matching ids in the given source, and
 * sends clicks on tv_stroll to the fragment's onClick(View). Each findRequiredView call throws
 * when the id is missing from source, and castView converts the found view to the field's declared
 * type. bind must run before the fragment reads any of these fields. unbind clears the seven field
 * references afterwards.
 */
package code.hanyu.com.inaxafsapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

public class CartFragment$$ViewBinder<T extends CartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_settlement, "field 'tv_settlement'");
    target.tv_settlement = finder.castView(view, R.id.tv_settlement, "field 'tv_settlement'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.ll_no_goods, "field 'llNoGoods'");
    target.llNoGoods = finder.castView(view, R.id.ll_no_goods, "field 'llNoGoods'");
    view = finder.findRequiredView(source, R.id.cb_all_select, "field 'cb_all_select'");
    target.cb_all_select = finder.castView(view, R.id.cb_all_select, "field 'cb_all_select'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rl_select'");
    target.rl_select = finder.castView(view, R.id.rl_select, "field 'rl_select'");
    // tv_stroll gets no field; it is looked up only so it can be given a click handler.
    view = finder.findRequiredView(source, R.id.tv_stroll, "method 'onClick'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven fields set in bind are cleared; the listener attached to tv_stroll stays on
   * that view.
   */
  @Override
  public void unbind(T target) {
    target.tv_settlement = null;
    target.listview = null;
    target.title = null;
    target.tv_total_price = null;
    target.llNoGoods = null;
    target.cb_all_select = null;
    target.rl_select = null;
  }
}
