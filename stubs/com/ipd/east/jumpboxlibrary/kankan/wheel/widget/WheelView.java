/*
 * Stand-in for the wheel view of the private jumpbox library
 * (com.ipd.east.jumpboxlibrary.kankan.wheel.widget.WheelView), which no registry serves.
 * A vertical wheel: the current item in the middle between two lines, visible items around it,
 * fading toward the edges. Dragging turns it and it settles on the nearest item; tapping an item
 * turns to it. A cyclic wheel wraps around its ends. Scrolling listeners hear when a turn starts
 * and when it comes to rest.
 */
package com.ipd.east.jumpboxlibrary.kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ipd.east.jumpboxlibrary.kankan.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A touch drag past the system touch slop turns pixel deltas into scroll(), which keeps
 * scrollingOffset under one item height by moving currentItem a whole item at a time through
 * moveBy(); on release, justify() snaps to the nearest item. A tap without a drag instead moves by
 * the rounded number of item heights between the tap and the middle. Either way, the listeners
 * hear a start and a finish. Item height is 2.2 times the adapter's text size. onDraw paints one
 * extra item beyond each visible half, fading each to a quarter of its alpha with distance from
 * the middle.
 */
public class WheelView extends View {
    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int DEF_TEXT_SIZE = 18;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    /**
     * How far the items are moved from rest, in pixels; positive shows later items.
     */
    private int scrollingOffset;
    private boolean isScrollingPerformed;
    private float downY;
    private float lastY;
    private final int touchSlop;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1, dp(1)));
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        scrollingOffset = 0;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indexes wrap on a cyclic wheel and are ignored on others.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = wrap(index, count);
        }
        currentItem = index;
        scrollingOffset = 0;
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int wrap(int index, int count) {
        int wrapped = index % count;
        return wrapped < 0 ? wrapped + count : wrapped;
    }

    private float textSizePx() {
        int sp = viewAdapter == null ? DEF_TEXT_SIZE : viewAdapter.getTextSize();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private int getItemHeight() {
        return Math.max(1, (int) (textSizePx() * 2.2f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSizePx());
        float maxText = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            CharSequence text = viewAdapter.getItemText(i);
            if (text != null) {
                maxText = Math.max(maxText, textPaint.measureText(text, 0, text.length()));
            }
        }
        int width = (int) maxText + dp(20) + getPaddingLeft() + getPaddingRight();
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        textPaint.setTextSize(textSizePx());
        textPaint.setColor(viewAdapter.getTextColor());
        int baseAlpha = textPaint.getAlpha();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float fade = itemHeight * (visibleItems / 2 + 1);
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = wrap(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = viewAdapter.getItemText(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight - scrollingOffset;
            float distance = Math.min(1f, Math.abs(y - centerY) / fade);
            textPaint.setAlpha((int) (baseAlpha * (1f - 0.75f * distance)));
            canvas.drawText(text, 0, text.length(), centerX, y - (fm.ascent + fm.descent) / 2f, textPaint);
        }
        textPaint.setAlpha(baseAlpha);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isScrollingPerformed && Math.abs(event.getY() - downY) > touchSlop) {
                    isScrollingPerformed = true;
                    notifyScrollingStarted();
                }
                if (isScrollingPerformed) {
                    scroll((int) (lastY - event.getY()));
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isScrollingPerformed) {
                    justify();
                    isScrollingPerformed = false;
                    notifyScrollingFinished();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int items = Math.round((event.getY() - getHeight() / 2f) / getItemHeight());
                    if (items != 0) {
                        notifyScrollingStarted();
                        moveBy(items);
                        notifyScrollingFinished();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the items by delta pixels, changing the current item for every whole item passed. A
     * wheel that is not cyclic stops at its ends.
     */
    private void scroll(int delta) {
        int itemHeight = getItemHeight();
        scrollingOffset += delta;
        int steps = scrollingOffset / itemHeight;
        if (steps != 0) {
            scrollingOffset -= steps * itemHeight;
            moveBy(steps);
        }
        if (!isCyclic) {
            if (currentItem == 0 && scrollingOffset < 0) {
                scrollingOffset = 0;
            } else if (currentItem == getItemsCount() - 1 && scrollingOffset > 0) {
                scrollingOffset = 0;
            }
        }
        invalidate();
    }

    /**
     * Settles on the item nearest the middle.
     */
    private void justify() {
        int itemHeight = getItemHeight();
        int steps = 0;
        if (scrollingOffset > itemHeight / 2) {
            steps = 1;
        } else if (scrollingOffset < -itemHeight / 2) {
            steps = -1;
        }
        scrollingOffset = 0;
        moveBy(steps);
        invalidate();
    }

    private void moveBy(int steps) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int index = currentItem + steps;
        if (isCyclic) {
            index = wrap(index, count);
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        currentItem = index;
        invalidate();
    }

    private void notifyScrollingStarted() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void notifyScrollingFinished() {
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
