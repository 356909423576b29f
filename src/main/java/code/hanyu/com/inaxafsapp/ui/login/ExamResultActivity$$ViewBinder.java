/*
 * Connects an ExamResultActivity to its layout through ButterKnife by finding six views by id and
 * casting each into a field of the activity. Three of these views are also click targets:
 * tv_restudy, tv_reexam and ll_understand each get a debounced listener that forwards to the
 * activity's onClick(View), which then tells them apart by id. unbind nulls all six fields.
 */
package code.hanyu.com.inaxafsapp.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;

public class ExamResultActivity$$ViewBinder<T extends ExamResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_is_pass, "field 'ivIsPass'");
    target.ivIsPass = finder.castView(view, R.id.iv_is_pass, "field 'ivIsPass'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.iv_score, "field 'ivScore'");
    target.ivScore = finder.castView(view, R.id.iv_score, "field 'ivScore'");
    // For a view that is both a field and a click target, the single lookup is reused. The view
    // stored in the field is therefore the same instance that receives the listener.
    view = finder.findRequiredView(source, R.id.tv_restudy, "field 'tv_restudy' and method 'onClick'");
    target.tv_restudy = finder.castView(view, R.id.tv_restudy, "field 'tv_restudy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The re-exam view is bound and clickable even when setPass later makes it invisible.
    // INVISIBLE views do not receive taps, so its handler only runs on the fail layout.
    view = finder.findRequiredView(source, R.id.tv_reexam, "field 'tv_reexam' and method 'onClick'");
    target.tv_reexam = finder.castView(view, R.id.tv_reexam, "field 'tv_reexam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_understand, "field 'll_understand' and method 'onClick'");
    target.ll_understand = finder.castView(view, R.id.ll_understand, "field 'll_understand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind still point at the target until their
   * views are released.
   */
  @Override
  public void unbind(T target) {
    target.ivIsPass = null;
    target.tvTip = null;
    target.ivScore = null;
    target.tv_restudy = null;
    target.tv_reexam = null;
    target.ll_understand = null;
  }
}
