/*
 * Shows a year, month, day, hour and minute picker in a popup at the bottom of an Activity and
 * reports the chosen values as zero-padded strings. getTimePick inflates the layout, fills five
 * wheels and keeps the wheels and popup in static fields. The shared scroll listener reads those
 * fields to resize the day wheel when the year or month changes. The confirm and cancel buttons
 * dismiss the popup and clear the fields, so each picker needs a new getTimePick call, and a
 * second call replaces the wheels that the first picker's handlers read.
 */
package code.hanyu.com.inaxafsapp.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;

import com.ipd.east.jumpboxlibrary.kankan.wheel.widget.OnWheelScrollListener;
import com.ipd.east.jumpboxlibrary.kankan.wheel.widget.WheelView;
import com.ipd.east.jumpboxlibrary.kankan.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.Calendar;

public class TimeUtil {
    /**
     * Set by getTimePick and nulled by releaseResourse.
     */
    private static PopupWindow timePopup;
    private static WheelView year;
    private static WheelView month;
    private static WheelView day;
    private static WheelView hour;
    private static WheelView minute;
    /**
     * Number of year entries; the list ends at the current year, so 100 covers the current year
     * and the 99 years before it.
     */
    private static int SHOW_YEAR = 100; // 显示从当前年份起多少年

    /**
     * Passes each value as text; the hour runs from 01 to 24 because the hour wheel labels its
     * items 01 to 24.
     */
    public interface OnTimeFinishListener {

        /**
         * 选择时间完毕回调接口
         *
         * @param year (2015)
         * @param month (01~12)
         * @param day (01~31)
         * @param hour (01~24)
         * @param minute (00~59)
         */
        void onFinish(String year, String month, String day, String hour, String minute);
    }

    /**
     * 监听wheel的滚动，决定显示的天数
     */
    private static OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Maps the wheel position back to a year using the same formula as the labels: item 99
            // is the current year and item 0 is 99 years earlier.
            int curYear = Calendar.getInstance().get(Calendar.YEAR) + year.getCurrentItem() - SHOW_YEAR + 1;
            int curMonth = month.getCurrentItem() + 1;
            Log.e("------", curYear + "::::" + curMonth);
            // Rebuilds the day list for the chosen month; this listener is attached only to the
            // year and month wheels, not to the day wheel itself.
            String daysArr[] = new String[getDay(curYear, curMonth)];
            for (int i = 0; i < getDay(curYear, curMonth); i++) {
                daysArr[i] = (i + 1) + "日";
            }
            day.setViewAdapter(getAdapter(wheel.getContext(), daysArr));
            // A day past the end of the new month moves to its last day.
            day.setCurrentItem(Math.min(day.getCurrentItem(), daysArr.length - 1));
        }
    };

    /**
     * 在底部弹出年月日时分选择窗口
     */
    public static View getTimePick(final Context context, ViewGroup rootView,
                                   final OnTimeFinishListener listener) {
        // Init Calendar
        Calendar c = Calendar.getInstance();
        final int curYear = c.get(Calendar.YEAR);
        // minYear is only used for arithmetic; because 100 is divisible by 4, minYear % 4 equals
        // curYear % 4, so getDay(minYear, m) returns the same count as the current year would.
        final int minYear = curYear - SHOW_YEAR;
        int curMonth = c.get(Calendar.MONTH) + 1;
        int curDate = c.get(Calendar.DATE);

        View view = View.inflate(context, R.layout.dialog_timepick, null);

        // Year
        year = (WheelView) view.findViewById(R.id.year);
        String yearArr[] = new String[SHOW_YEAR];
        for (int i = 0; i < SHOW_YEAR; i++) {
            // Item i shows curYear - 99 + i, so the list runs from 99 years back up to the current
            // year.
            yearArr[i] = (curYear - SHOW_YEAR + 1 + i) + "年";
        }
        year.setViewAdapter(getAdapter(context, yearArr));
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);

        // Month
        month = (WheelView) view.findViewById(R.id.month);
        String monthArr[] = new String[12];
        for (int i = 0; i < 12; i++) {
            monthArr[i] = (i + 1) + "月";
        }
        month.setViewAdapter(getAdapter(context, monthArr));
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        // day
        day = (WheelView) view.findViewById(R.id.day);
        // Sized for the current month so the preset day below stays in range, e.g. 31 entries in a
        // 31-day month.
        String daysArr[] = new String[getDay(minYear, curMonth)];
        for (int i = 0; i < getDay(minYear, curMonth); i++) {
            daysArr[i] = (i + 1) + "日";
        }
        day.setViewAdapter(getAdapter(context, daysArr));
        day.setCyclic(true);

        // hour
        hour = (WheelView) view.findViewById(R.id.hour);
        String hoursArr[] = new String[24];
        for (int i = 0; i < 24; i++) {
            // Hours are labeled 01 to 24, not 00 to 23; item i stands for hour i + 1.
            if (i < 9) {
                hoursArr[i] = "0" + (i + 1) + "时";
            } else {
                hoursArr[i] = (i + 1) + "时";
            }
        }
        hour.setViewAdapter(getAdapter(context, hoursArr));
        hour.setCyclic(true);

        // minute
        minute = (WheelView) view.findViewById(R.id.minutes);
        String minutesArr[] = new String[60];
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutesArr[i] = "0" + i + "分";
            } else {
                minutesArr[i] = i + "分";
            }
        }
        minute.setViewAdapter(getAdapter(context, minutesArr));
        minute.setCyclic(true);

        // 元素显示个数
        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        hour.setVisibleItems(7);
        minute.setVisibleItems(7);

        // 设置当前时间
        year.setCurrentItem(SHOW_YEAR - 1);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);

        TextView tv_commit = (TextView) view.findViewById(R.id.tv_commit);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePopup != null) {
                    timePopup.dismiss();
                }
                if (listener != null) {
                    // Turns wheel positions back into values: month and day add one, hour adds one
                    // to match its labels, and minute is the item itself.
                    int monthInt = month.getCurrentItem() + 1;
                    int dayInt = day.getCurrentItem() + 1;
                    int hourInt = hour.getCurrentItem() + 1;
                    int minuteInt = minute.getCurrentItem();
                    // The year is minYear + 1 + item, the same mapping as the labels; every other
                    // value below 10 gets a leading zero.
                    listener.onFinish(
                            (minYear + 1 + year.getCurrentItem()) + "",
                            (monthInt < 10) ? "0" + monthInt : monthInt + "",
                            (dayInt < 10) ? "0" + dayInt : dayInt + "",
                            (hourInt < 10) ? "0" + hourInt : hourInt + "",
                            (minuteInt < 10) ? "0" + minuteInt : minuteInt + "");
                }
                // Runs after the listener, because the listener reads the wheels and they are null
                // once this call has run.
                releaseResourse();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePopup != null) {
                    timePopup.dismiss();
                }
                releaseResourse();
            }
        });

        // The context must be an Activity because of this cast; the popup is stored only after
        // both click handlers exist, and they check it for null.
        timePopup = PopupUtils.showViewAtBottom(context, view, ((Activity) context).getWindow(), rootView);
        return view;
    }

    /**
     * Drops the static references to the popup and wheels so the finished picker can be released;
     * any call to the scroll listener after this would hit null wheels.
     */
    private static void releaseResourse() {
        timePopup = null;
        year = null;
        month = null;
        day = null;
        hour = null;
        minute = null;
    }

    /**
     * Every wheel uses the same text size of 14.
     */
    private static ArrayWheelAdapter getAdapter(Context context, String values[]) {
        ArrayWheelAdapter adapter = new ArrayWheelAdapter<>(context, values);
        adapter.setTextSize(14);
        return adapter;
    }

    /**
     * Returns how many days a month has, with month given from 1 to 12.
     */
    public static int getDay(int year, int month) {
        boolean isLeapYear = false;
        // Any year divisible by 4 counts as a leap year.
        switch (year % 4) {
            case 0:
                isLeapYear = true;
                break;
            default:
                isLeapYear = false;
                break;
        }

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                return isLeapYear ? 29 : 28;
            // Covers April, June, September and November, and also any month number outside 1 to
            // 12.
            default:
                return 30;
        }
    }

}
