/*
 * Full-screen splash that waits three seconds and then chooses the next screen. It opens the
 * welcome guide when GlobalParam reports a first open, the login screen when getFirstLogin is
 * false, and the main screen otherwise. Every branch also finishes the splash, so Back never
 * returns to it.
 */
package code.hanyu.com.inaxafsapp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;

import code.hanyu.com.inaxafsapp.MainActivity;
import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseActivity;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.ui.activity.WelcomeActivity;

public class SplashActivity extends BaseActivity {
    @Bind(R.id.rl_title)
    RelativeLayout rl_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //FLAG_FULLSCREEN表示全屏显示当前窗口，这时状态栏会被隐藏。
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The splash layout shows no title bar.
        rl_title.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        // The delayed Runnable is never cancelled, so it still runs if the user leaves early,
        // which is why it checks isFinishing first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Left with Back before the time is up: no screen is opened.
                if (isFinishing()) {
                    return;
                }
                //首次打开进入引导页
                if (GlobalParam.isFirstOpen(mActivity)) {
                    intent = new Intent(SplashActivity.this, WelcomeActivity.class);
                    startActivity(intent);
                    finish();
                } else if (!GlobalParam.getFirstLogin(SplashActivity.this)) {
                    intent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 3000);
    }
}
