/*
 * Shows the user's earnings summary: a bar chart of earnings by source, a trend line of monthly
 * totals, and headings for one selected month. loadData asks for earnings with an empty year and
 * month. loadEarningData fills the total, the bar chart and the headings, then hands the monthly
 * series to the TrendView once layout has finished. The month list from the latest successful
 * response is kept in mMonthList. The calendar popup lists those months, and picking one reloads
 * the screen for that year and month. Any failure shows an error in progress_layout with a retry
 * that repeats the same request.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine.earnings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.adapter.EarningsCalenderAdapter;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.EarningInfoBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.util.PopupUtils;
import code.hanyu.com.inaxafsapp.widget.TrendView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 我的营收
 */
public class MyEarningsActivity extends BaseActivity {
    @Bind(R.id.trend_view)
    TrendView trend_view;
    @Bind(R.id.iv_calender)
    ImageView iv_calender;
    @Bind(R.id.bar_chart)
    BarChart bar_chart;
    @Bind(R.id.tv_total_earnings)
    TextView tv_total_earnings;
    @Bind(R.id.tv_detail)
    TextView tv_detail;
    @Bind(R.id.tv_curmoney_total)
    TextView tv_curmoney_total;

    /**
     * Replaced on each successful load; the calendar popup is built from it and its item positions
     * index into it.
     */
    private List<EarningInfoBean.ListBean> mMonthList;

    public static void launch(Activity from) {
        Intent intent = new Intent(from, MyEarningsActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_earnings;
    }

    @Override
    public String getToolbarTitle() {
        return "我的营收";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
    }

    @Override
    public void loadData() {
        // Empty strings mean no month was chosen; the headings then fall back to the newest month
        // the server returns.
        loadEarningData("", "");
    }

    /**
     * 加载收益信息
     */
    private void loadEarningData(final String year, final String month) {
        // The loading state stays up until the response calls showContent or
        // progress_layout.showError.
        showProress();
        new RxHttp<BaseResult<EarningInfoBean>>().send(ApiManager.getService().earningInfo(GlobalParam.getUserToken(mActivity), year, month),
                new Response<BaseResult<EarningInfoBean>>(mActivity) {
                    @Override
                    public void onNext(BaseResult<EarningInfoBean> result) {
                        super.onNext(result);
                        // Only code 200 counts as success; any other code shows result.message
                        // with a retry for the same year and month.
                        if (result.code == 200) {
                            showContent();
                            mMonthList = result.data.list;
                            tv_total_earnings.setText(result.data.nn.total);

                            // 加载条形统计图
                            setBarChat(result.data.nn);

                            //  加载折现统计趋势图，必须在布局完成后调用
                            final String[] times = new String[result.data.list.size()];
                            // times and orders are parallel arrays with one slot per month. For
                            // example, an entry with month "3" and total "120.5" gives times[i] =
                            // "3月" and orders[i] = 120.5f. Float.parseFloat throws on a total that
                            // is not numeric.
                            final float[] orders = new float[result.data.list.size()];
                            for (int i = 0; i < result.data.list.size(); i++) {
                                EarningInfoBean.ListBean listBean = result.data.list.get(i);
                                times[i] = listBean.month + "月";
                                orders[i] = Float.parseFloat(listBean.total);
                            }

                            // 点击事件加载的数据
                            // With no month in the list the heading names the current month.
                            List<EarningInfoBean.ListBean> months = result.data.list;
                            Calendar now = Calendar.getInstance();
                            // The heading defaults to the last entry of the list. With an empty
                            // list it uses today's date instead. Calendar.MONTH counts from zero,
                            // and the expression is evaluated left to right, so in March it is 2 +
                            // 1 = 3 before the string concatenation, giving "3".
                            String curYear = months.isEmpty() ? now.get(Calendar.YEAR) + "" : months.get(months.size() - 1).year;
                            String curMonth = months.isEmpty() ? now.get(Calendar.MONTH) + 1 + "" : months.get(months.size() - 1).month;
                            // An explicitly requested month overrides the default. If only one of
                            // year or month is non-empty, the other is shown as an empty string.
                            if (!TextUtils.isEmpty(year) || !TextUtils.isEmpty(month)) {
                                curYear = year;
                                curMonth = month;
                            }
                            tv_detail.setText("收入明细 (" + curYear + "年" + curMonth + "月)");
                            tv_curmoney_total.setText(curYear + "年" + curMonth + "月 总收益(元)");

                            // TrendView needs its measured size, so drawing waits for a global
                            // layout pass. The listener removes itself first so it draws once, and
                            // each load registers a fresh one with that load's arrays.
                            trend_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    trend_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    trend_view.initView(times.length, times, orders, false);
                                }
                            });
                        } else {
                            // The retry closes over the same year and month, so it repeats this
                            // exact request.
                            progress_layout.showError(result.message, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadEarningData(year, month);
                                }
                            });
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport failure also gets a retry for the same year and month, but
                        // with a fixed message because there is no server message.
                        progress_layout.showError("连接服务器失败", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadEarningData(year, month);
                            }
                        });
                    }
                });
    }

    /**
     * 设置条形统计图
     */
    private void setBarChat(EarningInfoBean.NnBean info) {
        List<BarEntry> entries = new ArrayList<>();
        // Bar x positions 0, 1 and 2 match the indexes of the name array passed to
        // IndexAxisValueFormatter, so each bar gets its own label.
        entries.add(new BarEntry(0, Float.parseFloat(info.purchase), "代购收益"));
        entries.add(new BarEntry(1, Float.parseFloat(info.recommend), "推荐收益"));
        // For roles "2" and "3" only the purchase and recommend bars are added; the install value
        // is not parsed at all.
        if (!"2".equals(GlobalParam.getRole()) && !"3".equals(GlobalParam.getRole())) {
            entries.add(new BarEntry(2, Float.parseFloat(info.install), "安装收益"));
        }
        BarDataSet set = new BarDataSet(entries, "");
        set.setValueTextSize(14);
        // Colours are applied in entry order, one per bar.
        set.setColors(getResources().getColor(R.color.keppel), getResources().getColor(R.color.festival), getResources().getColor(R.color.carnation));

        BarData barData = new BarData(set);
        // A width of 0.9 on the 1.0 spacing between x positions leaves a small gap between bars.
        barData.setBarWidth(0.9f);

        Description desc = new Description();
        desc.setEnabled(false);
        bar_chart.getLegend().setEnabled(false);
        bar_chart.setDescription(desc);
        bar_chart.getAxisRight().setEnabled(false);

        // Touch and scaling are off, so the chart is a fixed, non-interactive picture.
        bar_chart.setTouchEnabled(false);
        bar_chart.setScaleEnabled(false);
        bar_chart.setExtraBottomOffset(10);

        XAxis xAxis = bar_chart.getXAxis();
        xAxis.setLabelCount(3);
        xAxis.setTextSize(14);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps axis labels on whole indexes, so the formatter lookup lines up with
        // the bar positions.
        xAxis.setGranularity(1f);
        String[] name = new String[]{"代购收益", "推荐收益", "安装收益"};
        xAxis.setValueFormatter(new IndexAxisValueFormatter(name));

        YAxis leftAxis = bar_chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(getResources().getColor(R.color.LightGrey));
        // The left axis starts at zero, so bar heights stay proportional to the amounts.
        leftAxis.setAxisMinimum(0f);


        Legend legend = bar_chart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(12);

        bar_chart.setData(barData);
        bar_chart.setFitBars(false);
        // invalidate redraws the chart with the data just set; reloading a month replaces the
        // previous data set.
        bar_chart.invalidate();
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.iv_calender, R.id.ll_history_earnings})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_calender:
                // Each tap builds a new popup and adapter from mMonthList as it is at that moment.
                final View calenderView = View.inflate(mActivity, R.layout.layout_earnings_calender, null);
                RecyclerView recycler_view = (RecyclerView) calenderView.findViewById(R.id.recycler_view);
                recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
                final PopupWindow popupWindow = PopupUtils.getPopupNoAnim(mActivity, calenderView, mActivity.getWindow());
                recycler_view.setAdapter(new EarningsCalenderAdapter(mActivity, mMonthList, new EarningsCalenderAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The popup is closed before the reload starts, so it never shows the list
                        // that the reload is about to replace.
                        popupWindow.dismiss();
                        EarningInfoBean.ListBean listBean = mMonthList.get(position);
                        loadEarningData(listBean.year, listBean.month);
                    }
                }));
                popupWindow.setAnimationStyle(-1);
                popupWindow.showAsDropDown(iv_calender, 0, 0, Gravity.NO_GRAVITY);
                // When the popup is dismissed, the window's alpha is set back to 1 through
                // PopupUtils.backgroundAlpha.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        PopupUtils.backgroundAlpha(mActivity.getWindow(), 1f);
                    }
                });
                break;
            case R.id.ll_history_earnings:// 历史收益
                // Opens the separate history screen; this screen's data is left untouched.
                HistoryEarningsActivity.launch(mActivity);
                break;
        }
    }
}
