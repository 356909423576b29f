/*
 * Stand-in for recyclerview-swipe's row layout (com.yanzhenjie.recyclerview.swipe, 1.0 API; the
 * served 1.1.4 lacks it). Holds a row's content with its left menu beside it on the left and its
 * right menu on the right, both out of sight. Swiping the row sideways scrolls a menu into view;
 * let go past half the menu's width it stays open, else it closes. Tapping the content of an open
 * row closes it; tapping a menu item reports it to the list's OnSwipeMenuItemClickListener.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuLayout extends ViewGroup implements Closeable {
    private final SwipeMenuRecyclerView recyclerView;
    private final View contentView;
    private final LinearLayout leftMenuView;
    private final LinearLayout rightMenuView;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int downScrollX;
    private boolean isDragging;
    /**
     * The gesture started on the content of an open row; letting go closes the row.
     */
    private boolean closeOnUp;

    public SwipeMenuLayout(Context context, View contentView, SwipeMenu leftMenu, SwipeMenu rightMenu,
                           SwipeMenuRecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
        this.contentView = contentView;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        int contentHeight = contentParams == null ? LayoutParams.WRAP_CONTENT : contentParams.height;
        if (contentParams != null) {
            // The row takes the content's place in the list, with its size and margins.
            setLayoutParams(contentParams);
        }
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
                contentHeight == LayoutParams.WRAP_CONTENT ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT));
        leftMenuView = createMenuView(context, leftMenu);
        rightMenuView = createMenuView(context, rightMenu);
        addView(leftMenuView);
        addView(rightMenuView);
    }

    private LinearLayout createMenuView(Context context, final SwipeMenu menu) {
        LinearLayout menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        menuView.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            // Each item is drawn as text only; the library's menu items can also carry an icon.
            TextView itemView = new TextView(context);
            itemView.setGravity(Gravity.CENTER);
            itemView.setText(item.getText());
            itemView.setTextColor(item.getTextColor());
            if (item.getTextSize() > 0) {
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
            }
            if (item.getBackgroundDrawableRes() != 0) {
                itemView.setBackgroundResource(item.getBackgroundDrawableRes());
            } else if (item.hasBackgroundColor()) {
                itemView.setBackgroundColor(item.getBackgroundColor());
            }
            final int menuPosition = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnSwipeMenuItemClickListener listener = recyclerView.getSwipeMenuItemClickListener();
                    if (listener != null) {
                        listener.onItemClick(SwipeMenuLayout.this,
                                recyclerView.getChildAdapterPosition(SwipeMenuLayout.this),
                                menuPosition, menu.getDirection());
                    }
                }
            });
            menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), item.getHeight()));
        }
        return menuView;
    }

    public boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    public void smoothOpenRightMenu() {
        scrollMenuTo(rightMenuView.getMeasuredWidth());
    }

    public void smoothOpenLeftMenu() {
        scrollMenuTo(-leftMenuView.getMeasuredWidth());
    }

    public void smoothCloseMenu() {
        scrollMenuTo(0);
    }

    private void scrollMenuTo(int x) {
        // The menu moves to x at once, with no animation; the library's layout scrolls there
        // smoothly with a scroller.
        scrollTo(x, 0);
        if (x != 0) {
            recyclerView.onMenuOpened(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(contentView.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(contentView.getMeasuredHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        leftMenuView.measure(unspecified, exactHeight);
        rightMenuView.measure(unspecified, exactHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        contentView.layout(0, 0, width, height);
        leftMenuView.layout(-leftMenuView.getMeasuredWidth(), 0, 0, height);
        rightMenuView.layout(width, 0, width + rightMenuView.getMeasuredWidth(), height);
    }

    private boolean isOnContent(float x) {
        return x >= -getScrollX() && x < getWidth() - getScrollX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                isDragging = false;
                closeOnUp = isMenuOpen() && isOnContent(ev.getX());
                return closeOnUp;
            case MotionEvent.ACTION_MOVE:
                return startDragIfSideways(ev);
            default:
                return isDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                isDragging = false;
                if (!closeOnUp) {
                    super.onTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && startDragIfSideways(ev)) {
                    // The press becomes a swipe, not a click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (isDragging) {
                    int x = downScrollX - (int) (ev.getX() - downX);
                    scrollTo(Math.max(-leftMenuView.getMeasuredWidth(), Math.min(rightMenuView.getMeasuredWidth(), x)), 0);
                    return true;
                }
                return closeOnUp || super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    closeOnUp = false;
                    settle();
                    return true;
                }
                if (closeOnUp) {
                    closeOnUp = false;
                    smoothCloseMenu();
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean startDragIfSideways(MotionEvent ev) {
        if (isDragging) {
            return true;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        boolean hasMenu = leftMenuView.getChildCount() > 0 || rightMenuView.getChildCount() > 0;
        if (hasMenu && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            isDragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return isDragging;
    }

    /**
     * After a swipe: open the menu shown past half its width, else close.
     */
    private void settle() {
        // Only the scrolled distance decides here; the library's layout also opens or closes by
        // the speed of a fling when the row is let go.
        int x = getScrollX();
        if (x > 0 && x > rightMenuView.getMeasuredWidth() / 2) {
            smoothOpenRightMenu();
        } else if (x < 0 && -x > leftMenuView.getMeasuredWidth() / 2) {
            smoothOpenLeftMenu();
        } else {
            smoothCloseMenu();
        }
    }
}
