/*
 * Lets a user reset a forgotten password by phone, using a form with a phone number, an image
 * captcha, an SMS code and a new password. loadData shows the captcha on start, and tapping the
 * image fetches a new one. Requesting the SMS code checks the phone and calls the server; on
 * success it starts a one-second Handler countdown that keeps the code button disabled until it
 * ends. Submitting checks each field in order, sends them to the reset endpoint, and closes the
 * screen when the server answers 200. The countdown state lives in time and mHandler, and
 * onDestroy stops it.
 */
package code.hanyu.com.inaxafsapp.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseActivity;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.LoginBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.util.CommonUtils;

/**
 * 忘记密码
 */
public class ForgetActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_image_code)
    EditText etImageCode;
    @Bind(R.id.iv_image_code)
    ImageView ivImageCode;
    @Bind(R.id.et_message_code)
    EditText etMessageCode;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.et_pass)
    EditText etPass;
    /**
     * Seconds left in the SMS-code countdown. The handler decrements it on each tick and sets it
     * back to 60 when it runs out, so each new countdown starts from 60.
     */
    private int time = 60;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("忘记密码");
        setImageBack(R.mipmap.back);
    }

    @Override
    public void loadData() {
        GlobalParam.loadCaptchaPic(ivImageCode);
    }

    @Override
    @OnClick({R.id.tv_commit, R.id.iv_image_code, R.id.tv_code})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_commit:
                forget();
                break;
            case R.id.iv_image_code:
                GlobalParam.loadCaptchaPic(ivImageCode);
                break;
            case R.id.tv_code:
                getMessageCode();
                break;
        }
    }

    private void forget() {
        String phone = etPhone.getText().toString().trim();
        String imageCode = etImageCode.getText().toString().trim();
        String messageCode = etMessageCode.getText().toString().trim();
        String pass = etPass.getText().toString().trim();

        // The checks stop at the first failure and show only that message; the request is sent
        // only when every field is filled and the phone passes isMobileNO.
        if (TextUtils.isEmpty(phone)) {
            tsg("请输入手机号");
        } else if (!CommonUtils.isMobileNO(phone)) {
            tsg("请输入正确手机号");
        } else if (TextUtils.isEmpty(imageCode)) {
            tsg("请输入验证码");
        } else if (TextUtils.isEmpty(messageCode)) {
            tsg("请输入短信验证码");
        } else if (TextUtils.isEmpty(pass)) {
            tsg("请输入秘密");
        } else {
            new RxHttp().send(ApiManager.getService().getForgetPass(phone, pass, imageCode, messageCode), new Response<BaseResult<LoginBean>>(mActivity, true) {
                @Override
                public void onNext(BaseResult<LoginBean> loginBean) {
                    super.onNext(loginBean);
                    // Any code other than 200 is a refusal from the server; its message is shown
                    // and the form stays open for correction.
                    if (loginBean.code == 200) {
                        tsg("密码修改成功");
                        finish();
                    } else {
                        tsg(loginBean.message);
                    }
                }
            });
        }
    }

    private void getMessageCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            tsg("请输入手机号");
        } else if (!CommonUtils.isMobileNO(phone)) {
            tsg("请输入正确手机号");
        } else {
            new RxHttp().send(ApiManager.getService().getMessageCode(phone), new Response<BaseResult>(mActivity, true) {
                @Override
                public void onNext(BaseResult codeBean) {
                    super.onNext(codeBean);
                    if (codeBean.code == 200) {
                        tsg("发送成功");
                        // Message 1 is handled after this callback returns on the main thread, so
                        // the button shows 60 first. getCodeing disables the button at once, so it
                        // takes no further taps while the countdown runs.
                        mHandler.sendEmptyMessage(1);
                        getCodeing();
                    } else {
                        tsg(codeBean.message);
                    }
                }
            });
        }

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Trace: the first tick shows 60 and sets time to 59, and later ticks follow once a
            // second down to showing 1. The next tick, about 60 seconds in, finds time at 0,
            // restores 60 and re-enables the button.
            if (msg.what == 1) {
                if (time > 0) {
                    tvCode.setText("还剩" + time + "秒");
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    time--;
                } else {
                    time = 60;
                    getCoded();
                }
            }
        }
    };

    private void getCodeing() {
        tvCode.setEnabled(false);
        tvCode.setTextColor(ContextCompat.getColor(this, R.color.graytext));
    }

    private void getCoded() {
        tvCode.setEnabled(true);
        tvCode.setTextColor(ContextCompat.getColor(this, R.color.baseBlack));
        tvCode.setText("获取验证码");
    }

    @Override
    protected void onDestroy() {
        // Dropping queued ticks keeps the countdown from touching tvCode after the activity is
        // gone.
        mHandler.removeMessages(1);
        super.onDestroy();
    }
}
