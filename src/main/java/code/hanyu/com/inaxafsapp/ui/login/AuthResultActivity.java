/*
 * Shows the signed-in user's real-name verification result. loadData requests the user's
 * application info using the stored user token. On code 200 it fills the name and certificate
 * views and maps the status string to a label; any other code hands the server message to tsg.
 * Both buttons on the screen open MainActivity with the "position" extra set to 1.
 */
package code.hanyu.com.inaxafsapp.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.MainActivity;
import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.base.BaseActivity;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.MyApplyResult;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;

/*审核结果*/
public class AuthResultActivity extends BaseActivity {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_card)
    TextView tvCard;
    @Bind(R.id.tv_status)
    TextView tv_status;

    /**
     * Any Context is accepted, but no FLAG_ACTIVITY_NEW_TASK is added, so the caller should be an
     * Activity for startActivity to work.
     */
    public static void launch(Context mActivity) {
        Intent starter = new Intent(mActivity, AuthResultActivity.class);
        mActivity.startActivity(starter);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle("实名认证");
        setImageBack(R.mipmap.back);
    }

    @Override
    public void loadData() {
        new RxHttp<BaseResult<MyApplyResult>>().send(ApiManager.getService()
                .getApplyInfo(GlobalParam.getUserToken(mActivity)), new Response<BaseResult<MyApplyResult>>(mActivity,true) {
            @Override
            public void onNext(BaseResult<MyApplyResult> bean) {
                // The superclass handling runs first, before this screen reads the result.
                super.onNext(bean);
                if (bean.code == 200) {
                    // On code 200, data and its info object are used without null checks, so a
                    // successful response must carry both.
                    MyApplyResult.InfoBean infoBean = bean.data.getInfo();
                    tvName.setText(infoBean.getName());
                    tvCard.setText(infoBean.getCertificate());
                    // Status is compared as a string: "-1" is not passed, "0" is under review and
                    // "1" is passed. Any other value, including null, leaves tv_status with
                    // whatever text the layout gave it.
                    if ("-1".equals(infoBean.getStatus())){
                        tv_status.setText("没通过");
                    }
                    else if ("0".equals(infoBean.getStatus())){
                        tv_status.setText("审核中");
                    }
                    else if ("1".equals(infoBean.getStatus())){
                        tv_status.setText("已通过");
                    }
                } else {
                    // A non-200 code leaves all three views unfilled.
                    tsg(bean.message);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.tv_study, R.id.tv_switch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_study:
                // intent is an inherited field reused by every branch. The tv_study and tv_switch
                // branches build identical intents, so both buttons lead to the same place.
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("position", 1);
                startActivity(intent);
                break;
            case R.id.tv_switch:
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("position", 1);
                startActivity(intent);
                break;
        }
    }

}
