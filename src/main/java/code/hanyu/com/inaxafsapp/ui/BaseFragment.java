/*
 * Builds a fragment's view from a skeleton layout and drives a fixed start-up order. onCreateView
 * inflates the skeleton, fills the title and content containers, binds ButterKnife, then calls
 * initView, loadData and initListener in that order, again each time the view is created.
 * progress_layout switches between loading, content and error views, and the error view's retry
 * reruns loadData. onDestroyView undoes the view-scoped work: EventBus registration and
 * ButterKnife bindings.
 */
package code.hanyu.com.inaxafsapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.global.GlobalApplication;
import code.hanyu.com.inaxafsapp.util.ToastCommom;
import code.hanyu.com.inaxafsapp.widget.ProgressLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment built from a skeleton (getBaseLayout): an optional title from getTitleLayout (only when
 * it is a layout, i.e. > 0) above progress_layout, whose content_container holds setLayout().
 * Subclasses that want events call initEventBus; they are unregistered when the view goes.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected View mRootView;
    protected ProgressLayout progress_layout;
    protected Intent intent;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for subclasses; onCreateView falls back to getActivity() if this is still null.
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mActivity == null) {
            mActivity = getActivity();
        }
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the returned view itself.
        mRootView = inflater.inflate(getBaseLayout(), container, false);
        ViewGroup titleContainer = (ViewGroup) mRootView.findViewById(R.id.title_container);
        // A skeleton without title_container skips the title step entirely.
        if (titleContainer != null) {
            // Both 0 and -1 hide the title container.
            if (getTitleLayout() > 0) {
                inflater.inflate(getTitleLayout(), titleContainer, true);
            } else {
                titleContainer.setVisibility(View.GONE);
            }
        }
        progress_layout = (ProgressLayout) mRootView.findViewById(R.id.progress_layout);
        ViewGroup contentContainer = (ViewGroup) mRootView.findViewById(R.id.content_container);
        // With the default 0 nothing is inflated and content_container stays empty.
        if (setLayout() > 0) {
            inflater.inflate(setLayout(), contentContainer, true);
        }
        // Bound after both inflations so subclass fields resolve views in the title and content,
        // and before initView, which uses them.
        ButterKnife.bind(this, mRootView);

        // initView runs before loadData so views exist when data is set.
        initView(savedInstanceState);
        loadData();
        initListener();
        return mRootView;
    }

    /**
     * Skeleton with ll_parent, title_container (optional), progress_layout and content_container.
     */
    protected int getBaseLayout() {
        return R.layout.fragment_base;
    }

    /**
     * Layout shown above the content; 0 or -1 for none.
     */
    protected int getTitleLayout() {
        return -1;
    }

    /**
     * Content layout placed into content_container.
     */
    public int setLayout() {
        return 0;
    }

    public abstract void initView(Bundle savedInstanceState);

    public abstract void loadData();

    public abstract void initListener();

    public abstract void scrollTop();

    /**
     * The guard makes repeated calls harmless; EventBus throws when the same subscriber registers
     * twice.
     */
    public void initEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEvent(Object o) {
    }

    public void showProress() {
        progress_layout.showLoading();
    }

    public void showContent() {
        progress_layout.showContent();
    }

    /**
     * Error view with the message; its retry button reruns loadData.
     */
    public void showError(String error) {
        progress_layout.showError(error, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    /**
     * Same error view with the default text "加载失败".
     */
    public void showError() {
        showError("加载失败");
    }

    public void tsg(String msg) {
        toastShow(msg);
    }

    public void toastShow(String msg) {
        ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only fragments that called initEventBus are registered, so the check avoids
        // unregistering one that never was.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The fragment can outlive its view, for example on the back stack, so bound view
        // references are cleared here.
        ButterKnife.unbind(this);
    }
}
