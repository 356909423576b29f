/*
 * Shows a static return-result screen titled 退货结果. It is launched without extras, fetches no data
 * and registers no listeners, so its content comes entirely from the activity_return_request
 * layout.
 */
package code.hanyu.com.inaxafsapp.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;

/**
 * 退货结果
 */
public class ReturnRequestActivity extends BaseActivity {

    /**
     * Needs no arguments, because the screen shows nothing specific to an order.
     */
    public static void launch(Activity from) {
        Intent intent = new Intent(from, ReturnRequestActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_request;
    }

    @Override
    public String getToolbarTitle() {
        return "退货结果";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }
}
