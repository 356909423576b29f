/*
 * Stand-in for the pull-to-refresh base layout of the private jumpbox library
 * (com.ipd.east.jumpboxlibrary...pulltorefresh.PullToRefreshBase), which no registry serves.
 * A vertical layout: a header line, the refreshable view, a footer line. Pulling down when the
 * view is at its top refreshes; pulling up (or scrolling) to its end loads more when that is
 * enabled. Both call the OnRefreshListener and last until the matching complete call.
 */
package com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {

        /**
         * A pull down at the top, or setAutoRefresh(true): reload from the start.
         */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /**
         * A pull up at the end: load the next part.
         */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    T mRefreshableView;
    private TextView mHeaderView;
    private TextView mFooterView;
    private OnRefreshListener<T> mRefreshListener;

    private boolean mPullLoadEnabled = false;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;
    private CharSequence mLastUpdatedLabel;

    private final int mTouchSlop;
    /**
     * How far a pull must go before letting go starts the refresh or the load.
     */
    private final int mTriggerDistance;
    private float mDownY;
    private int mPullDirection = PULL_NONE;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = dp(60);

        mHeaderView = createHintView(context);
        mFooterView = createHintView(context);
        mRefreshableView = createRefreshableView(context, attrs);

        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The view that scrolls and refreshes; attrs are the layout's own, not meant for it.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its very top, so a pull down means refresh.
     */
    protected abstract boolean isReadyForPullDown();

    /**
     * True when the refreshable view shows its very end, so a pull up means load more.
     */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    public boolean isPullLoadEnabled() {
        return mPullLoadEnabled;
    }

    /**
     * True starts a pull-down refresh as soon as the layout runs its queued work (once attached),
     * by which time the listener set after this call is in place.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            post(new Runnable() {
                @Override
                public void run() {
                    doPullRefreshing();
                }
            });
        }
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mLastUpdatedLabel = label;
        if (mHeaderView.getVisibility() == VISIBLE) {
            mHeaderView.setText(headerText(mPullRefreshing ? "正在刷新..." : "下拉刷新"));
        }
    }

    public boolean isPullRefreshing() {
        return mPullRefreshing;
    }

    /**
     * Starts a refresh as a pull down does: the header shows and onPullDownToRefresh is called.
     * Nothing happens while a refresh is running.
     */
    public void doPullRefreshing() {
        if (mPullRefreshing) {
            return;
        }
        mPullRefreshing = true;
        showHint(mHeaderView, headerText("正在刷新..."));
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    /**
     * Starts a load as a pull up at the end does: the footer shows and onPullUpToRefresh is
     * called. Nothing happens while loading is off or a load is running.
     */
    public void doPullLoading() {
        if (!mPullLoadEnabled || mPullLoading) {
            return;
        }
        mPullLoading = true;
        showHint(mFooterView, "正在加载...");
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    public void onPullDownRefreshComplete() {
        mPullRefreshing = false;
        if (mPullDirection != PULL_DOWN) {
            mHeaderView.setVisibility(GONE);
        }
    }

    public void onPullUpRefreshComplete() {
        mPullLoading = false;
        if (mPullDirection != PULL_UP) {
            mFooterView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDirection = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPullDirection == PULL_NONE) {
                    startPullIfReady(ev.getY() - mDownY);
                }
                break;
            default:
                break;
        }
        return mPullDirection != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDirection = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPullDirection == PULL_NONE) {
                    startPullIfReady(dy);
                }
                if (mPullDirection == PULL_DOWN) {
                    showHint(mHeaderView, headerText(dy > mTriggerDistance ? "松开刷新" : "下拉刷新"));
                } else if (mPullDirection == PULL_UP) {
                    showHint(mFooterView, -dy > mTriggerDistance ? "松开加载更多" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = mPullDirection;
                mPullDirection = PULL_NONE;
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (direction == PULL_DOWN) {
                    if (release && dy > mTriggerDistance) {
                        doPullRefreshing();
                    } else if (!mPullRefreshing) {
                        mHeaderView.setVisibility(GONE);
                    }
                } else if (direction == PULL_UP) {
                    if (release && -dy > mTriggerDistance) {
                        doPullLoading();
                    } else if (!mPullLoading) {
                        mFooterView.setVisibility(GONE);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startPullIfReady(float dy) {
        if (mPullRefreshing || mPullLoading) {
            return;
        }
        if (dy > mTouchSlop && isReadyForPullDown()) {
            mPullDirection = PULL_DOWN;
        } else if (dy < -mTouchSlop && mPullLoadEnabled && isReadyForPullUp()) {
            mPullDirection = PULL_UP;
        }
    }

    private CharSequence headerText(String hint) {
        if (TextUtils.isEmpty(mLastUpdatedLabel)) {
            return hint;
        }
        return hint + "\n最后更新：" + mLastUpdatedLabel;
    }

    private void showHint(TextView hintView, CharSequence text) {
        hintView.setText(text);
        hintView.setVisibility(VISIBLE);
    }

    private TextView createHintView(Context context) {
        TextView hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(Color.GRAY);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        hint.setPadding(0, dp(10), 0, dp(10));
        hint.setVisibility(GONE);
        return hint;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
