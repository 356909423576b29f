/*
 * Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), not served by any registry here.
 * A layout around three children found by the ids declared in res/values/stubs.xml: the scrolling
 * swipe_target, the swipe_refresh_header shown above it while refreshing, and the
 * swipe_load_more_footer shown below it while loading more (header and footer may be absent).
 * Pulling down at the target's top refreshes; pulling up at its end loads more when that is
 * enabled. setRefreshing(true) / setLoadingMore(true) start the same and call the listener;
 * false ends them.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import code.hanyu.com.inaxafsapp.R;

/**
 * Pull-to-refresh and load-more layout that, unlike the library, moves the target, header and
 * footer by laying them out again at each step, so on release or on setRefreshing / setLoadingMore
 * they jump straight into place instead of scrolling there with an animation. The header and
 * footer are only read for their measured height; the stub never reports pull progress, release or
 * completion to them, as the library does for views that implement its trigger interfaces.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = 2;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    private final int mTouchSlop;
    /**
     * A pull shorter than this (or than the header/footer, if taller) springs back on release.
     */
    private final int mMinTriggerDistance;
    private float mDownY;
    private int mDragState = DRAG_NONE;
    /**
     * How far the target follows the finger while dragging: positive down, negative up.
     */
    private int mDragOffset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMinTriggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = findViewById(R.id.swipe_refresh_header);
        mTargetView = findViewById(R.id.swipe_target);
        mFooterView = findViewById(R.id.swipe_load_more_footer);
        if (mTargetView == null) {
            throw new IllegalStateException("SwipeToLoadLayout needs a child with id swipe_target");
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public boolean isLoadMoreEnabled() {
        return mLoadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /**
     * True shows the header and calls onRefresh (nothing if already refreshing); false hides it.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing) {
            return;
        }
        mRefreshing = refreshing;
        requestLayout();
        if (refreshing && mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    /**
     * True shows the footer and calls onLoadMore, unless load more is disabled or already running;
     * false hides it.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == mLoadingMore || (loadingMore && !mLoadMoreEnabled)) {
            return;
        }
        mLoadingMore = loadingMore;
        requestLayout();
        if (loadingMore && mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        measureChild(mTargetView, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(mTargetView.getMeasuredWidth() + horizontalPadding, widthMeasureSpec);
        int height = resolveSize(mTargetView.getMeasuredHeight() + verticalPadding, heightMeasureSpec);
        setMeasuredDimension(width, height);
        mTargetView.measure(
                MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - verticalPadding), MeasureSpec.EXACTLY));
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding), MeasureSpec.EXACTLY);
        if (mHeaderView != null) {
            measureChild(mHeaderView, childWidthSpec, heightMeasureSpec);
        }
        if (mFooterView != null) {
            measureChild(mFooterView, childWidthSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + targetOffset();
        int targetBottom = top + mTargetView.getMeasuredHeight();
        mTargetView.layout(left, top, left + mTargetView.getMeasuredWidth(), targetBottom);
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(),
                    left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            mFooterView.layout(left, targetBottom, left + mFooterView.getMeasuredWidth(),
                    targetBottom + mFooterView.getMeasuredHeight());
        }
    }

    /**
     * Where the target sits: moved by the drag, or down by the header while refreshing, or up by
     * the footer while loading more.
     */
    private int targetOffset() {
        if (mDragState != DRAG_NONE) {
            return mDragOffset;
        }
        if (mRefreshing) {
            return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
        }
        if (mLoadingMore) {
            return mFooterView == null ? 0 : -mFooterView.getMeasuredHeight();
        }
        return 0;
    }

    private int refreshTriggerDistance() {
        return Math.max(mMinTriggerDistance, mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight());
    }

    private int loadMoreTriggerDistance() {
        return Math.max(mMinTriggerDistance, mFooterView == null ? 0 : mFooterView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragState = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragState == DRAG_NONE) {
                    startDragIfReady(ev.getY() - mDownY);
                }
                break;
            default:
                break;
        }
        return mDragState != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragState = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragState == DRAG_NONE) {
                    startDragIfReady(dy);
                }
                // The target follows at half the finger's speed.
                if (mDragState == DRAG_REFRESH) {
                    mDragOffset = (int) Math.max(0, dy / 2);
                    requestLayout();
                } else if (mDragState == DRAG_LOAD_MORE) {
                    mDragOffset = (int) Math.min(0, dy / 2);
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int state = mDragState;
                int offset = mDragOffset;
                mDragState = DRAG_NONE;
                mDragOffset = 0;
                requestLayout();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (state == DRAG_REFRESH && offset >= refreshTriggerDistance()) {
                        setRefreshing(true);
                    } else if (state == DRAG_LOAD_MORE && -offset >= loadMoreTriggerDistance()) {
                        setLoadingMore(true);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startDragIfReady(float dy) {
        if (mRefreshing || mLoadingMore) {
            return;
        }
        if (dy > mTouchSlop && !mTargetView.canScrollVertically(-1)) {
            mDragState = DRAG_REFRESH;
        } else if (dy < -mTouchSlop && mLoadMoreEnabled && !mTargetView.canScrollVertically(1)) {
            mDragState = DRAG_LOAD_MORE;
        }
    }
}
