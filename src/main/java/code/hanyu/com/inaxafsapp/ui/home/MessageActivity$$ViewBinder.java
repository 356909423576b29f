/*
 * Binds MessageActivity's listview field to the R.id.listview view and sets it back to null on
 * unbind. findRequiredView fails when the layout has no view with that id.
 */
package code.hanyu.com.inaxafsapp.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;

public class MessageActivity$$ViewBinder<T extends code.hanyu.com.inaxafsapp.ui.home.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
  }
}
