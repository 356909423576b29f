/*
 * Base screen that places each subclass's layout inside a shared frame with a title bar, loading
 * and error panes, and hides the soft keyboard when the user taps outside a focused EditText.
 * onCreate sets base_activity, finds the shared views, inflates getLayoutId() into fl_contain,
 * registers with EventBus and binds ButterKnife, and only then calls initView(Bundle), loadData
 * and initListener in that order. showData, showLoading and showError switch between the content,
 * loading and error panes, and retry from the error pane calls loadData again. The EventBus
 * registration made in onCreate is removed in onDestroy.
 */
package code.hanyu.com.inaxafsapp.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.global.GlobalApplication;
import code.hanyu.com.inaxafsapp.util.ToastCommom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * T is the event type that onEvent receives, so each subclass picks which EventBus posts reach it.
 */
public abstract class BaseActivity<T> extends AppCompatActivity implements View.OnClickListener {

    protected ImageView iv_back;
    protected ImageView iv_right;
    protected TextView tv_right;
    private TextView title;
    public RelativeLayout rl_title;
    private FrameLayout fl_contain;
    private LinearLayout llLoading;
    private RelativeLayout rlError;
    private TextView tvError;
    private Button btnRetry;
    protected Activity mActivity;
    protected Intent intent;
    protected LinearLayout llParent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActivity = this;
        // The shared views must be found here first, because the next step adds the subclass
        // layout to fl_contain, which is null until then.
        initView();

        // A layout id of 0 means the subclass has no content view, and the frame stays empty.
        if (getLayoutId() != 0) {
            fl_contain.addView(LayoutInflater.from(mActivity).inflate(getLayoutId(), fl_contain, false));
        }

        EventBus.getDefault().register(this);
        // Binding after the content is inflated lets a subclass's @Bind fields resolve against its
        // own layout.
        ButterKnife.bind(this);

        // Runs after binding, so subclass setup code can already use its bound views.
        initView(savedInstanceState);

        loadData();

        initListener();

    }

    public void setImageBack(int imageId){
        iv_back.setImageResource(imageId);
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void loadData();

    public void initListener() {

    }

    public void clickBottom() {

    }

    protected void initView() {
        fl_contain = (FrameLayout) findViewById(R.id.fl_contain);
        llLoading = (LinearLayout) findViewById(R.id.ll_loading);
        tvError = (TextView) findViewById(R.id.tv_error);
        btnRetry = (Button) findViewById(R.id.btn_retry);
        rlError = (RelativeLayout) findViewById(R.id.rl_error);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        title = (TextView) findViewById(R.id.title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_right= (ImageView) findViewById(R.id.iv_right);
        llParent = (LinearLayout) findViewById(R.id.ll_parent);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    public void showData() {
        fl_contain.setVisibility(View.VISIBLE);
        rlError.setVisibility(View.GONE);
        llLoading.setVisibility(View.GONE);
    }

    public void showLoading() {
        // INVISIBLE keeps the content's space in the layout while the loading pane shows, whereas
        // the error pane uses GONE.
        fl_contain.setVisibility(View.INVISIBLE);
        rlError.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 加载数据出错的界面状态
     */
    public void showError(String error) {
        fl_contain.setVisibility(View.INVISIBLE);
        llLoading.setVisibility(View.GONE);
        rlError.setVisibility(View.VISIBLE);
        tvError.setText(error);
        // The listener is replaced on each call; retry switches back to the content pane before
        // loadData, so loadData can show loading or error again itself.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showData();
                loadData();
            }
        });
    }

    /**
     * 设置标题栏
     */
    public void setTitle(String strSitle) {
        // The title and right-side views are looked up by id in the shared layout, so these
        // setters do nothing when such a view is absent rather than throwing.
        if (title != null) {
            title.setText(strSitle);
        }
    }

    /**
     * 设置标题栏
     */
    @Override
    public void setTitle(int src) {
        if (title != null) {
            title.setText(src);
        }
    }

    /**
     * 设置右边文字
     */
    public void setRightText(String strSitle) {
        if (tv_right != null) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(strSitle);
        }
    }

    /**
     * 设置右边文字
     */
    public void setRightText(int src) {
        if (tv_right != null) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(src);
        }
    }

    public void setRightImage(int src) {
        if (iv_right != null) {
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(src);
        }
    }

    /**
     * 隐藏标题栏
     */
    public void setNoTitle() {
        // Unlike the setters above, this does not check rl_title for null.
        rl_title.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(T t) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks the keyboard: it hides the keyboard when the focused view is an
        // EditText and the touch falls outside it, then uses the normal dispatch. Other actions go
        // to the window first and fall back to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch with the EditText's bounds in window coordinates, and the edges count as
     * outside. A 300x50 field at (100,200) keeps the keyboard for a touch at (250,220) and hides
     * it for a touch at (50,220).
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 焦点不是EditText则忽略
        return false;
    }

    @Override
    public void onClick(View view) {
        // iv_back already calls back() through its own listener set in initView. This switch is
        // reached only when a subclass registers the activity itself as the click listener of a
        // view, and it can add further cases.
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
        }
    }

    public void tsg(String msg) {
        // Uses the application context from GlobalApplication rather than this activity for the
        // toast.
        ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, msg);
    }

    public void tsg(int resId) {
        ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, getString(resId));
    }

    /**
     * Subclasses can override this to change what the back icon and retry-free exits do, since
     * both the iv_back listener and onClick route here.
     */
    public void back() {
        this.finish();
    }
}
