/*
 * Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting), not served by any
 * registry here. A view that keeps the data and settings it is given and draws plain bars: each
 * bar in its colour with its value above it, the x axis labels (from the axis formatter) under the
 * bars and the left axis values beside them. No touch, zoom or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.Locale;

/**
 * Bar chart view that differs from MPAndroidChart's BarChart in what it ignores: setTouchEnabled
 * and setScaleEnabled only store their flags, the Description passed in is never drawn, the right
 * axis is never drawn even when enabled, and the legend always sits across the top whatever
 * alignment it was given, where the library places it at the bottom by default.
 */
public class BarChart extends View {
    /**
     * The empty-chart text is fixed here, while the library's own default text differs and can be
     * changed with setNoDataText.
     */
    private static final String NO_DATA_TEXT = "暂无图表数据";

    private BarData mData;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mTouchEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mFitBars = false;
    private float mExtraBottomOffset = 0f;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(1f);
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /**
     * True fits the x range exactly to the outer bars' edges; false leaves half a step on each
     * side.
     */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        invalidate();
    }

    /**
     * @param offset extra space under the chart, in dp
     */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static String formatValue(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.2f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setColor(Color.GRAY);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }

        // Ranges of the data.
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = 0f;
        float yMax = 0f;
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        if (mAxisLeft.isAxisMinCustom()) {
            yMin = mAxisLeft.getAxisMinimum();
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        // Room above the highest bar for its value.
        yMax += (yMax - yMin) * 0.1f;
        float xSpace = mFitBars ? mData.getBarWidth() / 2f : 0.5f;
        float xStart = xMin - xSpace;
        float xEnd = xMax + xSpace;

        // The content area, inside the axis labels.
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        float left = getPaddingLeft() + dp(4);
        if (mAxisLeft.isEnabled()) {
            left += mTextPaint.measureText(formatValue(yMax)) + dp(6);
        }
        float right = getWidth() - getPaddingRight() - dp(4);
        float top = getPaddingTop() + dp(4);
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        float xLabelHeight = mTextPaint.getFontSpacing();
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraBottomOffset);
        if (mXAxis.isEnabled()) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                top += xLabelHeight + dp(4);
            } else {
                bottom -= xLabelHeight + dp(4);
            }
        }
        if (mLegend.isEnabled() && hasLabelledSet()) {
            mTextPaint.setTextSize(dp(mLegend.getTextSize()));
            top += mTextPaint.getFontSpacing() + dp(4);
        }
        if (right <= left || bottom <= top) {
            return;
        }
        float xScale = (right - left) / (xEnd - xStart);
        float yScale = (bottom - top) / (yMax - yMin);

        // Left axis: line, and labels spread evenly over the range.
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(left, top, left, bottom, mLinePaint);
            mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
            mTextPaint.setColor(mAxisLeft.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            // Labels here split the range into exactly count − 1 equal steps, so they can land on
            // fractions (data topping at 10 gives yMax 11, and count 6 gives 0, 2.2, 4.4 … 11),
            // whereas the library rounds its label step to a tidy number.
            int count = Math.max(2, mAxisLeft.getLabelCount());
            for (int i = 0; i < count; i++) {
                float value = yMin + (yMax - yMin) * i / (count - 1);
                float y = bottom - (value - yMin) * yScale;
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    canvas.drawLine(left, y, right, y, mLinePaint);
                }
                canvas.drawText(mAxisLeft.getFormattedLabel(value), left - dp(4), y + mTextPaint.getTextSize() / 3f, mTextPaint);
            }
        }

        // X axis: line, and a label at each step within the range.
        if (mXAxis.isEnabled()) {
            boolean labelsOnTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
            float axisY = labelsOnTop ? top : bottom;
            canvas.drawLine(left, axisY, right, axisY, mLinePaint);
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float step = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
            for (float x = (float) Math.ceil(xStart / step) * step; x <= xEnd; x += step) {
                float px = left + (x - xStart) * xScale;
                if (mXAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(px, top, px, bottom, mLinePaint);
                }
                float textY = labelsOnTop ? top - dp(4) : bottom + dp(2) - mTextPaint.ascent();
                canvas.drawText(mXAxis.getFormattedLabel(x), px, textY, mTextPaint);
            }
        }

        // Bars, each with its value above it.
        float zeroY = bottom - (Math.max(yMin, Math.min(0f, yMax)) - yMin) * yScale;
        float halfBar = mData.getBarWidth() / 2f * xScale;
        for (BarDataSet set : mData.getDataSets()) {
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float cx = left + (entry.getX() - xStart) * xScale;
                float y = bottom - (Math.max(entry.getY(), yMin) - yMin) * yScale;
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(cx - halfBar, Math.min(y, zeroY), cx + halfBar, Math.max(y, zeroY), mBarPaint);
                mTextPaint.setColor(set.getColor(i));
                canvas.drawText(formatValue(entry.getY()), cx, Math.min(y, zeroY) - dp(2), mTextPaint);
            }
        }

        // Legend: each labelled set's colour and label, across the top.
        if (mLegend.isEnabled() && hasLabelledSet()) {
            mTextPaint.setTextSize(dp(mLegend.getTextSize()));
            mTextPaint.setColor(mLegend.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            float x = getPaddingLeft() + dp(4);
            float y = getPaddingTop() + dp(2) - mTextPaint.ascent();
            for (BarDataSet set : mData.getDataSets()) {
                if (set.getLabel() == null || set.getLabel().isEmpty()) {
                    continue;
                }
                float form = mTextPaint.getTextSize() * 0.8f;
                mBarPaint.setColor(set.getColor(0));
                canvas.drawRect(x, y - form, x + form, y, mBarPaint);
                x += form + dp(4);
                canvas.drawText(set.getLabel(), x, y, mTextPaint);
                x += mTextPaint.measureText(set.getLabel()) + dp(10);
            }
        }
    }

    private boolean hasLabelledSet() {
        for (BarDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
