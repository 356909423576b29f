/*
 * Signs a user in with phone, password and image captcha, and links from the login screen to
 * registration and password recovery. login checks that all three inputs are filled and then sends
 * them. On code 200 it registers a push alias and a customer-service login, stores the user data
 * through GlobalParam, and opens either a study screen or the main screen depending on the
 * returned senior value. The loading dialog is dismissed on refusal, on error and on completion.
 * onEvent closes this screen when an EventLogin arrives.
 */
package code.hanyu.com.inaxafsapp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.xiaoneng.uiapi.Ntalker;

import code.hanyu.com.inaxafsapp.MainActivity;
import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseActivity;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.EventLogin;
import code.hanyu.com.inaxafsapp.bean.LoginBean;
import code.hanyu.com.inaxafsapp.event.UpdateMineEvent;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.util.LoadingUtils;
import code.hanyu.com.inaxafsapp.util.LogUtils;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_pass)
    EditText etPass;
    @Bind(R.id.et_code)
    EditText etCode;
    /**
     * Shows the captcha picture that loadData fills in and that each tap replaces.
     */
    @Bind(R.id.tv_code)
    ImageView tv_code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("登录");
    }

    @Override
    public void loadData() {
        GlobalParam.loadCaptchaPic(tv_code);
    }

    @Override
    @OnClick({R.id.tv_code, R.id.tv_login, R.id.tv_register, R.id.tv_forget})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_code:
                GlobalParam.loadCaptchaPic(tv_code);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_register:
                // intent is an inherited field reused for every navigation; this screen stays open
                // beneath the register and forget screens.
                intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forget:
                intent = new Intent(this, ForgetActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void login() {
        String name = etName.getText().toString().trim();
        String pass = etPass.getText().toString().trim();
        String code = etCode.getText().toString().trim();

        // Unlike password recovery, the name is only checked for being empty, not for phone
        // format.
        if (TextUtils.isEmpty(name)) {
            tsg("请输入手机号");
        } else if (TextUtils.isEmpty(pass)) {
            tsg("请输入密码");
        } else if (TextUtils.isEmpty(code)) {
            tsg("请输入验证码");
        } else {
            new RxHttp().send(ApiManager.getService().getLogin(name, pass, code), new Response<BaseResult<LoginBean>>(mActivity, true) {
                @Override
                public void onNext(final BaseResult<LoginBean> loginBean) {
                    super.onNext(loginBean);
                    if (loginBean.code == 200) {
                        //设置别名
                        JPushInterface.setAlias(mActivity, "A" + loginBean.data.id, new TagAliasCallback() {
                            @Override
                            public void gotResult(int code, String alias, Set<String> tags) {
                                LogUtils.e(getClass(), "Reg JPush Alias Success");
                            }
                        });
                        //客服登录
                        Ntalker.getInstance().login(name, name, 0);
                        GlobalParam.sava(loginBean.data);
                        // A senior value of "-1" opens StudyActivity without finishing, which
                        // leaves the login screen in the back stack until an EventLogin closes it
                        // through onEvent. Any other value counts as a completed login.
                        if ("-1".equals(loginBean.data.senior)) {
                            //需要尽心学习
                            intent = new Intent(LoginActivity.this, StudyActivity.class);
                            startActivity(intent);
                        } else {
                            GlobalParam.saveFirstLogin(true);
                            // UpdateMineEvent is posted to EventBus subscribers before
                            // MainActivity opens and this screen finishes.
                            EventBus.getDefault().post(new UpdateMineEvent());
                            intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // The request ended in a refusal, so the dialog is closed here and the
                        // server's message is shown.
                        LoadingUtils.dismiss();
                        tsg(loginBean.message);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LoadingUtils.dismiss();
                }

                // Closes the loading dialog after a successful login too; the main screen shows none
                // of its own to replace it.
                @Override
                public void onCompleted() {
                    LoadingUtils.dismiss();
                }
            });
        }
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object instanceof EventLogin) {
            finish();
        }
    }
}
