/*
 * Registration screen that checks the phone number, image captcha, SMS code and password, sends
 * them to the service, and on success stores the returned user and opens StudyActivity. Tapping
 * the SMS button sends a code and starts a countdown that mHandler drives with message 1. Each
 * message reschedules itself a second later and lowers the shared time field until it reaches
 * zero, then resets time and re-enables the button. onDestroy drops the pending message so the
 * countdown ends with the screen.
 */
package code.hanyu.com.inaxafsapp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseActivity;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.LoginBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;
import code.hanyu.com.inaxafsapp.util.CommonUtils;
import code.hanyu.com.inaxafsapp.util.LogUtils;

import java.util.Set;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.et_message_code)
    EditText etMessageCode;
    @Bind(R.id.et_pass)
    EditText etPass;
    @Bind(R.id.cb_settlement)
    CheckBox cbSettlement;
    @Bind(R.id.iv_image_captcha)
    ImageView ivImageCaptcha;
    @Bind(R.id.tv_code_message)
    TextView tv_code_message;

    /**
     * Seconds left on the SMS countdown; read and lowered only by mHandler, and set back to 60
     * once it reaches 0.
     */
    private int time = 60;

    /**
     * 短信验证码倒计时，每秒刷新一次
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Trace: the first message shows "还剩60秒" and leaves time at 59; the 60th shows "还剩1秒"
            // and leaves 0; the 61st finds 0, resets time and restores the button, so the label
            // counts 60 down to 1 over about a minute.
            if (msg.what == 1) {
                if (time > 0) {
                    tv_code_message.setText("还剩" + time + "秒");
                    // Scheduling before the decrement is harmless because both run on the same
                    // thread before the next message is handled.
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    time--;
                } else {
                    time = 60;
                    getCoded();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("注册");
        setImageBack(R.mipmap.back);
    }

    @Override
    public void loadData() {
        GlobalParam.loadCaptchaPic(ivImageCaptcha);
    }

    /**
     * The binder forwards clicks from these five views here; the id picks the action.
     */
    @OnClick({R.id.tv_settlement, R.id.tv_login, R.id.tv_register, R.id.iv_image_captcha, R.id.tv_code_message})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_settlement:
                // Opens the registration agreement page, which the service provides under the base
                // URL plus "login/register_rule".
                WebActivity.launch(this, WebActivity.TYPE_URL, ApiManager.getBaseUrl() + "login/register_rule", "示例注册协议");
                break;
            case R.id.tv_login:
                // Closes this screen and goes back to the screen that opened it.
                finish();
                break;
            case R.id.tv_register:
                register();
                break;
            case R.id.iv_image_captcha:
                // Tapping the image fetches a new captcha picture.
                GlobalParam.loadCaptchaPic(ivImageCaptcha);
                break;
            case R.id.tv_code_message:
                getMessageCode();
                break;
            default:
                break;
        }
    }

    /**
     * Only the phone number is checked and sent here; the image captcha is not part of this
     * request. On code 200 the countdown starts and the button is disabled; any other code shows
     * the server's message.
     */
    private void getMessageCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            tsg("请输入手机号");
        } else if (!CommonUtils.isMobileNO(phone)) {
            tsg("请输入正确手机号");
        } else {
            new RxHttp<>().send(ApiManager.getService().getMessageCode(phone), new Response<BaseResult>(mActivity, true) {
                @Override
                public void onNext(BaseResult codeBean) {
                    super.onNext(codeBean);
                    if (codeBean.code == 200) {
                        tsg("发送成功");
                        mHandler.sendEmptyMessage(1);
                        getCodeing();
                    } else {
                        tsg(codeBean.message);
                    }
                }
            });
        }
    }

    /**
     * Disables the SMS button so a second tap cannot start another countdown chain while one is
     * running.
     */
    private void getCodeing() {
        tv_code_message.setEnabled(false);
        tv_code_message.setTextColor(ContextCompat.getColor(this, R.color.graytext));
    }

    /**
     * Called by the countdown at zero, this makes the button usable again and restores its label
     * and colour.
     */
    private void getCoded() {
        tv_code_message.setEnabled(true);
        tv_code_message.setTextColor(ContextCompat.getColor(this, R.color.baseBlack));
        tv_code_message.setText("获取验证码");
    }

    /**
     * The checks run in order and the first one that fails shows its toast and sends nothing. All
     * four inputs are trimmed, so spaces at either end of the password are dropped as well.
     */
    private void register() {
        String phone = etPhone.getText().toString().trim();
        String captcha = etCode.getText().toString().trim();
        String messageCode = etMessageCode.getText().toString().trim();
        String pass = etPass.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            tsg("请输入手机号");
        } else if (!CommonUtils.isMobileNO(phone)) {
            tsg("请输入正确手机号");
        } else if (TextUtils.isEmpty(captcha)) {
            tsg("请输入验证码");
        } else if (TextUtils.isEmpty(messageCode)) {
            tsg("请输入短信验证码");
        } else if (TextUtils.isEmpty(pass)) {
            tsg("请输入秘密");
        } else if (!cbSettlement.isChecked()) {
            tsg("请同意《示例注册协议》");
        } else {
            new RxHttp<>().send(ApiManager.getService().getRegister(phone, pass, captcha, messageCode), new Response<BaseResult<LoginBean>>(mActivity, true) {
                @Override
                public void onNext(BaseResult<LoginBean> loginBean) {
                    super.onNext(loginBean);
                    if (loginBean.code == 200) {
                        // The push alias is the user id with "A" in front, for example id 42 gives
                        // "A42". The alias is set asynchronously, and the callback only writes a
                        // log line.
                        JPushInterface.setAlias(RegisterActivity.this.mActivity, "A" + loginBean.data.id, new TagAliasCallback() {
                            @Override
                            public void gotResult(int code, String alias, Set<String> tags) {
                                LogUtils.e(getClass(), "Reg JPush Alias Success");
                            }
                        });
                        // The user data is saved before the next screen opens, so that screen can
                        // read the token.
                        GlobalParam.sava(loginBean.data);
                        resigterSuccess();
                    } else {
                        tsg(loginBean.message);
                    }
                }
            });
        }
    }

    /**
     * finish removes the registration screen, so Back from StudyActivity does not return to it.
     */
    private void resigterSuccess() {
        intent = new Intent(this, StudyActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing message 1 stops the countdown from changing tv_code_message after the activity
        // is gone.
        mHandler.removeMessages(1);
        super.onDestroy();
    }
}
