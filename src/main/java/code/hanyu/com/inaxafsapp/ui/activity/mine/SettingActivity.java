/*
 * Settings screen that shows the size of the image cache and clears it on request. It also opens
 * the bank, account, about and customer service pages, and logs the user out. Every action is
 * dispatched from one onClick by view id. Logging out resets the push alias, cookies, the Ntalker
 * session and the stored token, then starts LoginActivity in a fresh task.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.xiaoneng.uiapi.Ntalker;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.global.GlobalApplication;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.HttpUrl;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;
import code.hanyu.com.inaxafsapp.ui.login.LoginActivity;
import code.hanyu.com.inaxafsapp.ui.login.ModifyActivity;
import code.hanyu.com.inaxafsapp.util.CacheUtils;
import code.hanyu.com.inaxafsapp.util.CommonUtils;

import com.bumptech.glide.Glide;

import java.util.Set;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.tv_cache)
    TextView tv_cache;

    public static void launch(Activity from) {
        Intent intent = new Intent(from, SettingActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public String getToolbarTitle() {
        return "设置";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
    }

    @Override
    public void loadData() {
        try {
            // Measures the photo cache directory Glide uses under the application context. Any
            // failure is printed and leaves the size text as laid out.
            long size= CacheUtils.getFolderSize(Glide.getPhotoCacheDir(GlobalApplication.mContext));
            String sizeStr= CacheUtils.getFormatSize(size);
            tv_cache.setText(sizeStr);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_account_safe,R.id.ll_about,R.id.ll_bank,R.id.ll_kefu,R.id.ll_clear_cache,R.id.tv_exit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_bank:
                MyBankActivity.launch(mActivity);
                break;
            case R.id.ll_account_safe:
                intent=new Intent(this, ModifyActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about:
                // The about page is opened as a URL built from the API base URL and a fixed path.
                WebActivity.launch(mActivity,WebActivity.TYPE_URL,ApiManager.getBaseUrl() + HttpUrl.ABOUT_US,"关于我们");
                break;
            case R.id.ll_kefu:
                CommonUtils.callKeFu(mActivity);
                break;
            case R.id.ll_clear_cache:
                try{
                    // After deleting, the size is measured again rather than set to zero, so any
                    // files that remain still show up in the text.
                    CacheUtils.deleteFolderFile(Glide.getPhotoCacheDir(GlobalApplication.mContext).getAbsolutePath(),false);
                    long size= CacheUtils.getFolderSize(Glide.getPhotoCacheDir(GlobalApplication.mContext));
                    String sizeStr= CacheUtils.getFormatSize(size);
                    tv_cache.setText(sizeStr);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.tv_exit:
                exitUser();
                break;
        }
    }

    @Override
    public void initListener() {

    }

    private void exitUser(){
        // The callback ignores its result, so logout continues at once without waiting for the
        // push service to confirm the alias change.
        JPushInterface.setAlias(mActivity, "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });
            clearCookies();
            Ntalker.getInstance().logout();
            GlobalParam.saveUserToken("");
            GlobalParam.saveFirstLogin(false);
            Intent intent = new Intent(mActivity, LoginActivity.class);
            // NEW_TASK combined with CLEAR_TASK removes every existing activity in the task, so
            // back cannot return to screens of the logged-out user.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
    }

    public void clearCookies(){
        // removeAllCookies exists from API 21 and runs asynchronously, and passing null means no
        // completion callback. Older versions use the synchronous removeAllCookie.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
        }
        else{
            CookieManager.getInstance().removeAllCookie();
        }
    }
}
