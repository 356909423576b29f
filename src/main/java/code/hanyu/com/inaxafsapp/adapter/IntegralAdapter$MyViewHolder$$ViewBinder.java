/*
 * Fills IntegralAdapter.MyViewHolder's three TextViews from a row view. bind looks each one up by
 * id, fails with the quoted field name if it is missing, and casts it into the holder; unbind
 * clears the same fields. ButterKnife.bind in the holder's constructor finds this class by its
 * name.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;

public class IntegralAdapter$MyViewHolder$$ViewBinder<T extends IntegralAdapter.MyViewHolder>  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action, "field 'tv_action'");
    target.tv_action = finder.castView(view, R.id.tv_action, "field 'tv_action'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
  }

  @Override public void unbind(T target) {
    target.tv_action = null;
    target.tv_score = null;
    target.tv_date = null;
  }
}
