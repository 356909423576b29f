/*
 * Stand-in for the wheel scroll listener of the private jumpbox library
 * (com.ipd.east.jumpboxlibrary.kankan.wheel.widget), which no registry serves.
 */
package com.ipd.east.jumpboxlibrary.kankan.wheel.widget;

public interface OnWheelScrollListener {

    /**
     * The user started turning the wheel.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * The wheel came to rest; getCurrentItem() is the chosen item.
     */
    void onScrollingFinished(WheelView wheel);
}
