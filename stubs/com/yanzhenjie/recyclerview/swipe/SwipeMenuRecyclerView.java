/*
 * Stand-in for recyclerview-swipe's SwipeMenuRecyclerView (com.yanzhenjie.recyclerview.swipe,
 * 1.0 API; the served 1.1.4 lacks it). A RecyclerView whose SwipeMenuAdapter rows get the menus
 * built by its SwipeMenuCreator; a row's menu opens by swiping the row sideways or by
 * smoothOpenRightMenu / smoothOpenLeftMenu, and one row's menu is open at a time.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SwipeMenuRecyclerView extends RecyclerView {
    /**
     * The menu at a row's left, opened by swiping right.
     */
    public static final int LEFT_DIRECTION = 1;
    /**
     * The menu at a row's right, opened by swiping left.
     */
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator mSwipeMenuCreator;
    private OnSwipeMenuItemClickListener mSwipeMenuItemClickListener;
    private SwipeMenuLayout mOpenedLayout;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Used for the rows created after this call.
     */
    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        mSwipeMenuCreator = swipeMenuCreator;
    }

    public SwipeMenuCreator getSwipeMenuCreator() {
        return mSwipeMenuCreator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        mSwipeMenuItemClickListener = listener;
    }

    public OnSwipeMenuItemClickListener getSwipeMenuItemClickListener() {
        return mSwipeMenuItemClickListener;
    }

    /**
     * Opens the right menu of the row at that adapter position, if it is laid out and has one.
     */
    public void smoothOpenRightMenu(int position) {
        SwipeMenuLayout layout = findSwipeMenuLayout(position);
        if (layout != null) {
            layout.smoothOpenRightMenu();
        }
    }

    private SwipeMenuLayout findSwipeMenuLayout(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null && holder.itemView instanceof SwipeMenuLayout) {
            return (SwipeMenuLayout) holder.itemView;
        }
        return null;
    }

    /**
     * Closes the menu open on another row.
     */
    void onMenuOpened(SwipeMenuLayout layout) {
        if (mOpenedLayout != null && mOpenedLayout != layout) {
            mOpenedLayout.smoothCloseMenu();
        }
        mOpenedLayout = layout;
    }
}
