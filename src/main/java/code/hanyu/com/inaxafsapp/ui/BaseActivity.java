package code.hanyu.com.inaxafsapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.global.GlobalApplication;
import code.hanyu.com.inaxafsapp.util.ToastCommom;
import code.hanyu.com.inaxafsapp.widget.ProgressLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Toolbar screen: the layout from getToolbarLayout (none when it returns -1) above a
 * ProgressLayout that holds the content from getLayoutId. Subclasses call initToolbar first in
 * initView; it shows getToolbarTitle and a back arrow that finishes the screen. T is the
 * parameter type of onEvent.
 */
public abstract class BaseActivity<T> extends AppCompatActivity {

    protected Activity mActivity;
    protected Intent intent;
    /**
     * Root of the whole screen; anchor for popups.
     */
    public View parentView;
    protected ProgressLayout progress_layout;
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActivity = this;

        parentView = LayoutInflater.from(this).inflate(R.layout.activity_base_toolbar, null);
        ViewGroup toolbarContainer = (ViewGroup) parentView.findViewById(R.id.fl_base_toolbar);
        if (getToolbarLayout() != -1) {
            LayoutInflater.from(this).inflate(getToolbarLayout(), toolbarContainer, true);
        } else {
            toolbarContainer.setVisibility(View.GONE);
        }
        progress_layout = (ProgressLayout) parentView.findViewById(R.id.progress_layout);
        LayoutInflater.from(this).inflate(getLayoutId(), progress_layout, true);
        setContentView(parentView);

        // Paired with unregister in onDestroy. onEvent below gives this class a subscriber method.
        EventBus.getDefault().register(this);
        // Binding comes after the content layout is added, so subclass fields can resolve views
        // inside it.
        ButterKnife.bind(this);

        initView(savedInstanceState);

        loadData();

        initListener();
    }

    public abstract int getLayoutId();

    /**
     * Title shown in the toolbar; read by initToolbar.
     */
    public String getToolbarTitle() {
        return "";
    }

    /**
     * Layout placed above the content; -1 means the content layout has its own title views.
     */
    protected int getToolbarLayout() {
        return R.layout.layout_toolbar;
    }

    public abstract void initView(Bundle savedInstanceState);

    public abstract void loadData();

    public void initListener() {

    }

    /**
     * Makes the toolbar the action bar (so options menus show in it), sets its title from
     * getToolbarTitle and lets its arrow finish the screen.
     */
    protected void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        String title = getToolbarTitle();
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            // the theme's back arrow as navigation icon
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tv_toolbar_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public Toolbar getToolbar() {
        return toolbar;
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(T t) {
    }

    public void toastShow(String msg) {
        ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, msg);
    }

    public void tsg(String msg) {
        toastShow(msg);
    }
}
