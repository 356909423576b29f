/*
 * Collects return shipping details for one order and submits the return. The order id comes in
 * through the launch extra. The express company is picked on a separate screen and comes back
 * through onActivityResult, while the tracking number is typed in directly. On commit both values
 * are checked, the return is sent with the user token, and on success the order list is told to
 * refresh and the orders screen opens.
 */
package code.hanyu.com.inaxafsapp.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.OrderDetailBean;
import code.hanyu.com.inaxafsapp.event.UpdateOrderListEvent;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写退货物流信息
 */
public class ReturnApplyActivity extends BaseActivity {

    @Bind(R.id.et_express_no)
    EditText et_express_no;
    @Bind(R.id.tv_express_name)
    TextView tv_express_name;
    /**
     * Order id read from the "oid" extra in loadData; it is sent unchanged with the return
     * request.
     */
    private String mOid;
    /**
     * Stays null until onActivityResult receives a company selection, so commit is refused until
     * then.
     */
    private String mExpressId;

    /**
     * The caller must pass the id of the order being returned; it travels as the "oid" extra.
     */
    public static void launch(Activity from,String oid) {
        Intent intent = new Intent(from, ReturnApplyActivity.class);
        intent.putExtra("oid",oid);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_apply;
    }

    @Override
    public String getToolbarTitle() {
        return "退货确认";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
    }

    @Override
    public void loadData() {
        mOid = getIntent().getStringExtra("oid");
    }

    @Override
    public void initListener() {

    }

    /**
     * One handler serves all three clickable views and picks the action by view id.
     */
    @OnClick({R.id.tv_commit,R.id.rl_express,R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                commitReturnRequest();
                break;
            case R.id.rl_express:
                // The chosen company is expected back in onActivityResult under request code 201.
                ExpressSelectActivity.launch(mActivity);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * 提交退货请求
     */
    public void commitReturnRequest() {
        // Trimming means a number made only of spaces counts as empty and is rejected.
        String expressNo = et_express_no.getText().toString().trim();
        if(TextUtils.isEmpty(expressNo)) {
            toastShow("请输入退货后的物流单号");
            return;
        }
        // The tracking number is checked before the company, so only the first missing item is
        // reported.
        if(TextUtils.isEmpty(mExpressId)) {
            toastShow("请选择物流公司");
            return;
        }

        RxHttp<BaseResult<OrderDetailBean>> http = new RxHttp<>();
        http.send(ApiManager.getService().applyReturn(GlobalParam.getUserToken(mActivity),
                mOid, expressNo, mExpressId), new Response<BaseResult<OrderDetailBean>>(mActivity, true) {
            @Override
            public void onNext(BaseResult<OrderDetailBean> result) {
                super.onNext(result);
                // A code of 200 means success. Any other code shows the server's message and
                // leaves the screen as it is, so the user can retry.
                if(result.code == 200) {
                    toastShow("提交成功");
                    // The event lets order-list subscribers reload. The activity then opens the
                    // orders screen on the ALL tab without finishing itself.
                    EventBus.getDefault().post(new UpdateOrderListEvent());
                    OrderActivity.launch(mActivity,OrderActivity.ALL);
                } else {
                    toastShow(result.message);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201: express company selection result
        if(requestCode == 201 && resultCode == Activity.RESULT_OK) {
            // With RESULT_OK, data is read without a null check. The company name is only
            // displayed, while its id is kept for the request.
            String express = data.getStringExtra("express");
            mExpressId = data.getStringExtra("expressId");
            tv_express_name.setText(express);
        }
    }
}
