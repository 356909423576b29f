/*
 * Connects the views of an inflated MyEarningsActivity layout to the activity's fields, and sends
 * clicks on the calendar icon and the history-earnings row to the activity's onClick. bind finds
 * each view by resource id, casts it to the field's type and assigns it. unbind clears the same
 * six fields so the activity stops referencing the views after teardown.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine.earnings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.widget.TrendView;

import com.github.mikephil.charting.charts.BarChart;

public class MyEarningsActivity$$ViewBinder<T extends MyEarningsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails bind with the quoted description if the id is absent from the
        // layout, so a renamed id shows up at bind time rather than as a later null.
        view = finder.findRequiredView(source, R.id.trend_view, "field 'trend_view'");
        target.trend_view = finder.castView(view, R.id.trend_view, "field 'trend_view'");
        view = finder.findRequiredView(source, R.id.iv_calender, "field 'iv_calender' and method 'onClick'");
        target.iv_calender = finder.castView(view, R.id.iv_calender, "field 'iv_calender'");
        // DebouncingOnClickListener turns rapid repeated taps into a single onClick call, so one
        // burst of taps opens the calendar popup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bar_chart, "field 'bar_chart'");
        target.bar_chart = finder.castView(view, R.id.bar_chart, "field 'bar_chart'");
        view = finder.findRequiredView(source, R.id.tv_total_earnings, "field 'tv_total_earnings'");
        target.tv_total_earnings = finder.castView(view, R.id.tv_total_earnings, "field 'tv_total_earnings'");
        view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
        target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
        view = finder.findRequiredView(source, R.id.tv_curmoney_total, "field 'tv_curmoney_total'");
        target.tv_curmoney_total = finder.castView(view, R.id.tv_curmoney_total, "field 'tv_curmoney_total'");
        // The history row is never stored in a field; only its click is wired, which is why unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_history_earnings, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are nulled here; the click listeners set in bind stay attached to their
        // views.
        target.trend_view = null;
        target.iv_calender = null;
        target.bar_chart = null;
        target.tv_total_earnings = null;
        target.tv_detail = null;
        target.tv_curmoney_total = null;
    }
}
