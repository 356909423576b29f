/*
 * Assigns an AnswerApater.ViewHolder's option button, option text and row container from source,
 * the inflated answer row, and nulls those three fields on unbind. A layout missing any of the ids
 * fails at bind time.
 */
package code.hanyu.com.inaxafsapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;

public class AnswerApater$ViewHolder$$ViewBinder<T extends AnswerApater.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted names use the holder's camel-case field names, not the layout ids.
    view = finder.findRequiredView(source, R.id.rb_currect, "field 'rbCurrect'");
    target.rbCurrect = finder.castView(view, R.id.rb_currect, "field 'rbCurrect'");
    view = finder.findRequiredView(source, R.id.tv_currect, "field 'tvCurrect'");
    target.tvCurrect = finder.castView(view, R.id.tv_currect, "field 'tvCurrect'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
  }

  @Override public void unbind(T target) {
    target.rbCurrect = null;
    target.tvCurrect = null;
    target.rootView = null;
  }
}
