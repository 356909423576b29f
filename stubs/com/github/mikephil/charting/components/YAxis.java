/*
 * Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting), not served by any registry
 * here. Only what the earnings screen uses: a vertical axis and where its labels go.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }
}
