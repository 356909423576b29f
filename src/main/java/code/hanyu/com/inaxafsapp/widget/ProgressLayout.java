/*
 * Keeps one of four states and applies it in switchState by walking every child. The three overlay
 * views show only in their own state, and every other child counts as content. On leaving CONTENT,
 * each content child's visibility is saved and the child is set to GONE; on return the saved value
 * comes back, so a child that was INVISIBLE stays INVISIBLE. Overlay views are inflated on first
 * use and added as extra children. No accessor reports LOADING.
 */
package code.hanyu.com.inaxafsapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Container whose own children are the content. showLoading, showEmpty and showError hide the
 * content and lay a loading, empty or error view over it; showContent brings it back.
 */
public class ProgressLayout extends FrameLayout {
    private static final int CONTENT = 0;
    private static final int LOADING = 1;
    private static final int EMPTY = 2;
    private static final int ERROR = 3;

    private View loadingView;
    private View emptyView;
    private View errorView;
    /**
     * Starts as CONTENT, so before any show call every child keeps the visibility it was given.
     */
    private int state = CONTENT;
    /**
     * Visibility each content child had before it was hidden, restored by showContent.
     */
    private Map<View, Integer> contentVisibility = new HashMap<>();

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        switchState(CONTENT);
    }

    public void showLoading() {
        if (loadingView == null) {
            // Inflated without attaching, so the layout file's params are kept, then added once;
            // later calls reuse the same view.
            loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_progress_loading, this, false);
            addView(loadingView);
        }
        switchState(LOADING);
    }

    public void showEmpty() {
        if (emptyView == null) {
            setEmptyViewRes(LayoutInflater.from(getContext()).inflate(R.layout.layout_progress_empty, this, false));
        }
        switchState(EMPTY);
    }

    /**
     * Shows the message with a retry button that calls listener (none when it is null).
     */
    public void showError(String message, OnClickListener listener) {
        if (errorView == null) {
            errorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_progress_error, this, false);
            addView(errorView);
        }
        ((TextView) errorView.findViewById(R.id.tv_progress_error)).setText(message);
        View retry = errorView.findViewById(R.id.btn_progress_retry);
        retry.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        // Passing null here also drops the listener set by an earlier call.
        retry.setOnClickListener(listener);
        switchState(ERROR);
    }

    /**
     * The view shown by showEmpty, replacing the default one.
     */
    public void setEmptyViewRes(View view) {
        // The old view is removed first, so only one empty view is ever a child.
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = view;
        // A view built in code may have no params; it then gets full-size ones.
        if (emptyView.getLayoutParams() == null) {
            emptyView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        addView(emptyView);
        emptyView.setVisibility(state == EMPTY ? View.VISIBLE : View.GONE);
    }

    public boolean isContent() {
        return state == CONTENT;
    }

    public boolean isEmpty() {
        return state == EMPTY;
    }

    public boolean isError() {
        return state == ERROR;
    }

    private void switchState(int newState) {
        state = newState;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingView) {
                child.setVisibility(state == LOADING ? View.VISIBLE : View.GONE);
            } else if (child == emptyView) {
                child.setVisibility(state == EMPTY ? View.VISIBLE : View.GONE);
            } else if (child == errorView) {
                child.setVisibility(state == ERROR ? View.VISIBLE : View.GONE);
            } else if (state == CONTENT) {
                // remove both returns the saved value and drops the entry. Children that were
                // never hidden have no entry and are left as they are.
                Integer visibility = contentVisibility.remove(child);
                if (visibility != null) {
                    child.setVisibility(visibility);
                }
            } else if (!contentVisibility.containsKey(child)) {
                contentVisibility.put(child, child.getVisibility());
                child.setVisibility(View.GONE);
            }
        }
        if (state == CONTENT) {
            // Clearing also drops entries of children that were removed from the layout while
            // hidden, which the loop never reaches.
            contentVisibility.clear();
        }
    }
}
