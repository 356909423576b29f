/*
 * Connects the inflated layout to HomeVerifyActivity. bind looks up each required view by id and
 * stores it in the matching activity field. For clickable views, it also installs a listener that
 * forwards to target.onClick, where the view id picks the action. unbind clears the same fields
 * afterwards so the activity stops holding the views. bind has to run before any of these fields
 * are read, because they stay null until it assigns them.
 */
package code.hanyu.com.inaxafsapp.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

public class HomeVerifyActivity$$ViewBinder<T extends HomeVerifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder resolves ids against source, the view hierarchy ButterKnife passes in. Each
   * findRequiredView call throws if the id is absent, with the quoted description in the message.
   * A layout that lacks any of these ids therefore fails here at bind time, not later with a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'iv_camera' and method 'onClick'");
    target.iv_camera = finder.castView(view, R.id.iv_camera, "field 'iv_camera'");
    // DebouncingOnClickListener suppresses a click that lands while an earlier one is still
    // pending, so a quick double tap on a photo slot does not open two pickers. Every listener in
    // this method calls the same target.onClick, which switches on p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_camera2, "field 'iv_camera2' and method 'onClick'");
    target.iv_camera2 = finder.castView(view, R.id.iv_camera2, "field 'iv_camera2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_camera3, "field 'iv_camera3' and method 'onClick'");
    target.iv_camera3 = finder.castView(view, R.id.iv_camera3, "field 'iv_camera3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_camera4, "field 'iv_camera4' and method 'onClick'");
    target.iv_camera4 = finder.castView(view, R.id.iv_camera4, "field 'iv_camera4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // start_time and end_time are only bound as fields; the clicks that change them go to their
    // rows ll_start_time and ll_end_time further down.
    view = finder.findRequiredView(source, R.id.start_time, "field 'start_time'");
    target.start_time = finder.castView(view, R.id.start_time, "field 'start_time'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'end_time'");
    target.end_time = finder.castView(view, R.id.end_time, "field 'end_time'");
    view = finder.findRequiredView(source, R.id.ll_scan, "field 'll_scan' and method 'onClick'");
    target.ll_scan = finder.castView(view, R.id.ll_scan, "field 'll_scan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.tv_motify, "field 'tv_motify' and method 'onClick'");
    target.tv_motify = finder.castView(view, R.id.tv_motify, "field 'tv_motify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_region, "field 'll_region' and method 'onClick'");
    target.ll_region = finder.castView(view, R.id.ll_region, "field 'll_region'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_region, "field 'tv_region'");
    target.tv_region = finder.castView(view, R.id.tv_region, "field 'tv_region'");
    // tv_commit, ll_start_time and ll_end_time get a listener but no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_start_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_end_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the thirteen fields assigned in bind; a field added to bind needs a matching
   * line here. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.iv_camera = null;
    target.iv_camera2 = null;
    target.iv_camera3 = null;
    target.iv_camera4 = null;
    target.start_time = null;
    target.end_time = null;
    target.ll_scan = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_address = null;
    target.tv_motify = null;
    target.ll_region = null;
    target.tv_region = null;
  }
}
