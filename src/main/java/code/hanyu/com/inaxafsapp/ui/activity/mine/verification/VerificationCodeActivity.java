/*
 * Confirms one verification record with the customer's SMS code. sendMessage asks the server to
 * text the customer, then starts a once-a-second Handler countdown that keeps the send button
 * disabled. checkCode sends the typed code. Only when the server accepts it does checkVerification
 * confirm the record by id, post UpdateVerificationListEvent and close the screen.
 */
package code.hanyu.com.inaxafsapp.ui.activity.mine.verification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseActivity;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.MyBankBean;
import code.hanyu.com.inaxafsapp.event.UpdateVerificationListEvent;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入验证码: confirms a verification record that is still to be submitted. An SMS code goes to
 * the customer's phone; the code the customer reads out is checked (tool/check) and the record is
 * then confirmed (my/check_verification), after which the verification list reloads.
 */
public class VerificationCodeActivity extends BaseActivity {

    private TextView tv_send;
    private EditText et_code;
    /**
     * Id of the verification record, passed to checkVerification.
     */
    private String id;
    /**
     * Customer phone number. It receives the SMS and is sent again along with the typed code.
     */
    private String phone;

    /**
     * Seconds left on the SMS countdown.
     */
    private int time = 60;

    /**
     * 短信验证码倒计时，每秒刷新一次
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Each tick shows the current count and then decreases it. Starting from 60, the
                // button reads 60 down to 1 over about a minute, and the tick after that reaches 0
                // and resets.
                if (time > 0) {
                    tv_send.setText("还剩" + time + "秒");
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    time--;
                } else {
                    // Resets to 60 so the next send counts down in full, and re-enables the
                    // button.
                    time = 60;
                    getCoded();
                }
            }
        }
    };

    public static void launch(Activity from, String id, String phone) {
        Intent intent = new Intent(from, VerificationCodeActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("phone", phone);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("输入验证码");
        setImageBack(R.mipmap.back);
        id = getIntent().getStringExtra("id");
        phone = getIntent().getStringExtra("phone");
        tv_send = (TextView) findViewById(R.id.tv_send);
        et_code = (EditText) findViewById(R.id.et_code);
        TextView tv_phone = (TextView) findViewById(R.id.tv_phone);
        // A missing phone shows as an empty string rather than the text "null".
        tv_phone.setText("验证码将发送至客户手机：" + (phone == null ? "" : phone)
                + "\n请向客户索取验证码并填写，确认后核销单进入审核");
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCode();
            }
        });
    }

    private void sendMessage() {
        // An empty phone stops here before any request, so the countdown never starts.
        if (TextUtils.isEmpty(phone)) {
            tsg("客户手机号为空");
            return;
        }
        new RxHttp<BaseResult>().send(ApiManager.getService().getMessageCode(GlobalParam.getUserToken(this), phone),
                new Response<BaseResult>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult codeBean) {
                        super.onNext(codeBean);
                        if (codeBean.code == 200) {
                            tsg("发送成功");
                            // The first message arrives right away, so the button shows 60 seconds
                            // at once. Later ticks come from handleMessage rescheduling itself.
                            mHandler.sendEmptyMessage(1);
                            getCodeing();
                        } else {
                            tsg(codeBean.message);
                        }
                    }
                });
    }

    private void checkCode() {
        String code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            tsg("请输入验证码");
            return;
        }
        // The code is checked together with the phone it was sent to. A failed check shows the
        // server message and leaves the record unconfirmed.
        new RxHttp<BaseResult>().send(ApiManager.getService().checkCode(GlobalParam.getUserToken(this), phone, code),
                new Response<BaseResult>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult codeBean) {
                        super.onNext(codeBean);
                        if (codeBean.code == 200) {
                            checkVerification();
                        } else {
                            tsg(codeBean.message);
                        }
                    }
                });
    }

    private void checkVerification() {
        new RxHttp<BaseResult<MyBankBean>>().send(ApiManager.getService().checkVerification(GlobalParam.getUserToken(this), id),
                new Response<BaseResult<MyBankBean>>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult<MyBankBean> result) {
                        super.onNext(result);
                        if (result.code == 200) {
                            // The list is told to reload before finish, so the record's new state
                            // shows when the user returns to it.
                            EventBus.getDefault().post(new UpdateVerificationListEvent());
                            tsg("提交成功，正在审核");
                            finish();
                        } else {
                            tsg(result.message);
                        }
                    }
                });
    }

    private void getCodeing() {
        tv_send.setEnabled(false);
        tv_send.setTextColor(ContextCompat.getColor(this, R.color.graytext));
    }

    private void getCoded() {
        tv_send.setEnabled(true);
        tv_send.setTextColor(ContextCompat.getColor(this, R.color.baseBlack));
        tv_send.setText("获取验证码");
    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick so the countdown stops touching tv_send after the screen is
        // gone.
        mHandler.removeMessages(1);
        super.onDestroy();
    }
}
