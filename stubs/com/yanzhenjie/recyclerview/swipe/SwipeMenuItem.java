/*
 * Stand-in for recyclerview-swipe's SwipeMenuItem (com.yanzhenjie.recyclerview.swipe, 1.0 API;
 * the served 1.1.4 lacks it). One button of a swipe menu: text, text colour and size (sp),
 * background (a drawable resource, else a colour) and size in pixels.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.ViewGroup;

public class SwipeMenuItem {
    private final Context context;
    private String text;
    private int textColor;
    private int textSize;
    private int backgroundColor;
    private boolean hasBackgroundColor;
    private int backgroundDrawableRes;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * @param textSize in sp
     */
    public SwipeMenuItem setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * @param color a colour value; a background drawable, when set, is used instead
     */
    public SwipeMenuItem setBackgroundColor(int color) {
        this.backgroundColor = color;
        this.hasBackgroundColor = true;
        return this;
    }

    public boolean hasBackgroundColor() {
        return hasBackgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * @param resId a drawable resource
     */
    public SwipeMenuItem setBackgroundDrawable(int resId) {
        this.backgroundDrawableRes = resId;
        return this;
    }

    /**
     * The drawable resource, or 0 if none.
     */
    public int getBackgroundDrawableRes() {
        return backgroundDrawableRes;
    }

    /**
     * @param width in pixels
     */
    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    /**
     * @param height in pixels
     */
    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }
}
