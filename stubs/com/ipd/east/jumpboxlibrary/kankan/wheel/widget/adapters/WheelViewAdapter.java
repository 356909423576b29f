/*
 * Stand-in for the wheel adapter interface of the private jumpbox library
 * (com.ipd.east.jumpboxlibrary.kankan.wheel.widget.adapters), which no registry serves.
 * What a WheelView shows: a number of items, each drawn as one line of text.
 */
package com.ipd.east.jumpboxlibrary.kankan.wheel.widget.adapters;

public interface WheelViewAdapter {

    int getItemsCount();

    CharSequence getItemText(int index);

    /**
     * Text size in sp.
     */
    int getTextSize();

    int getTextColor();
}
