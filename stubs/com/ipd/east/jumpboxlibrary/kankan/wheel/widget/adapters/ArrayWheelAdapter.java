/*
 * Stand-in for the array wheel adapter of the private jumpbox library
 * (com.ipd.east.jumpboxlibrary.kankan.wheel.widget.adapters), which no registry serves.
 * Shows each array element's toString().
 */
package com.ipd.east.jumpboxlibrary.kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private static final int DEFAULT_TEXT_SIZE = 24;
    private static final int DEFAULT_TEXT_COLOR = 0xFF333333;

    private final T[] items;
    private int textSize = DEFAULT_TEXT_SIZE;

    /**
     * The context is not needed to draw text items; it is taken for the callers' sake.
     */
    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    /**
     * @param textSize in sp
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getTextSize() {
        return textSize;
    }

    @Override
    public int getTextColor() {
        return DEFAULT_TEXT_COLOR;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return null;
        }
        return items[index].toString();
    }
}
