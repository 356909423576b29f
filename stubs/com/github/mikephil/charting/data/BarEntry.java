/*
 * Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting), not served by any
 * registry here. Only what the earnings screen uses: one bar: its x position, its value (y) and an
 * attached object.
 */
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float x;
    private final float y;
    private final Object data;

    public BarEntry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
