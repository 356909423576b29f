/*
 * Connects MainActivity to its bottom tab bar layout. bind looks up each required view in source
 * and casts it into the matching icon or label field of the target. It also attaches a debouncing
 * click listener to each of the four tab containers, and every listener forwards to
 * target.onClick. unbind clears only the eight view fields; the listeners stay on the views.
 */
package code.hanyu.com.inaxafsapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description goes into ButterKnife's error when a required id is missing, so a
    // layout without this id fails here at bind time rather than later with a null field.
    view = finder.findRequiredView(source, R.id.iv_home, "field 'iv_home'");
    target.iv_home = finder.castView(view, R.id.iv_home, "field 'iv_home'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tv_home'");
    target.tv_home = finder.castView(view, R.id.tv_home, "field 'tv_home'");
    view = finder.findRequiredView(source, R.id.iv_rule, "field 'iv_rule'");
    target.iv_rule = finder.castView(view, R.id.iv_rule, "field 'iv_rule'");
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tv_rule'");
    target.tv_rule = finder.castView(view, R.id.tv_rule, "field 'tv_rule'");
    view = finder.findRequiredView(source, R.id.iv_cart, "field 'iv_cart'");
    target.iv_cart = finder.castView(view, R.id.iv_cart, "field 'iv_cart'");
    view = finder.findRequiredView(source, R.id.tv_cart, "field 'tv_cart'");
    target.tv_cart = finder.castView(view, R.id.tv_cart, "field 'tv_cart'");
    view = finder.findRequiredView(source, R.id.iv_mine, "field 'iv_mine'");
    target.iv_mine = finder.castView(view, R.id.iv_mine, "field 'iv_mine'");
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'tv_mine'");
    target.tv_mine = finder.castView(view, R.id.tv_mine, "field 'tv_mine'");
    // The tab containers are never stored in fields. They are looked up only to receive listeners,
    // so the description names the method instead of a field.
    view = finder.findRequiredView(source, R.id.ll_home, "method 'onClick'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap cannot switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_study, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_home = null;
    target.tv_home = null;
    target.iv_rule = null;
    target.tv_rule = null;
    target.iv_cart = null;
    target.tv_cart = null;
    target.iv_mine = null;
    target.tv_mine = null;
  }
}
