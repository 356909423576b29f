/*
 * Binds the fragment's top_menu field to the R.id.top_menu view when ButterKnife binds, and clears
 * it again on unbind.
 */
package code.hanyu.com.inaxafsapp.ui.fragment.order;

import android.view.View;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.widget.MyTitlemenu;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the inflated layout lacks R.id.top_menu, so the fragment's layout
    // must contain that view.
    view = finder.findRequiredView(source, R.id.top_menu, "field 'top_menu'");
    target.top_menu = finder.castView(view, R.id.top_menu, "field 'top_menu'");
  }

  @Override
  public void unbind(T target) {
    target.top_menu = null;
  }
}
