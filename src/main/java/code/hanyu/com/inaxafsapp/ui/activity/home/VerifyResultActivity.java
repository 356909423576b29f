package code.hanyu.com.inaxafsapp.ui.activity.home;

import android.os.Bundle;
import android.view.View;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.verification.VerificationActivity;

/**
 * 提交成功: shown after a new verification is submitted. It can open the verification list, where
 * the customer's code is entered next.
 */
public class VerifyResultActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("提交成功");
        setImageBack(R.mipmap.back);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerificationActivity.launch(VerifyResultActivity.this);
                finish();
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
