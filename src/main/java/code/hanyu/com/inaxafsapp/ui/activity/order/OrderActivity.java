/*
 * Shows the order list for one status by hosting an OrderFragment in fl_container. The status
 * comes from the launching intent and is passed to the fragment as its "type" argument. The
 * constants are the status codes callers pass to launch, and showEmpty and onNewIntent both
 * forward to the fragment created in initView.
 */
package code.hanyu.com.inaxafsapp.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.fragment.order.OrderFragment;

/**
 * 订单列表
 */
public class OrderActivity extends BaseActivity {
    public static final int ALL = 0; //全部
    public static final int WAIT_PAY = 1;  //待付款
    public static final int WAIT_GET = 2; //待收货
    public static final int FINISH = 3;
    public static final int RETURNED = 4; //售后/退货
    public static final int WAIT_SEND = 5; //待发货

    private OrderFragment mOrderFragment;
    public int type;


    public static void launch(Activity from, int type) {
        Intent intent = new Intent(from, OrderActivity.class);
        intent.putExtra("type", type);
        from.startActivity(intent);
    }

    /**
     * When a new intent reaches an existing instance, the fragment is asked to refresh. If
     * initView has not run yet there is no fragment, and the call is skipped.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mOrderFragment != null) {
            mOrderFragment.onRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    public String getToolbarTitle() {
        return "订单状态";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        // A missing extra falls back to ALL (0), so a plain intent shows every order.
        type = getIntent().getIntExtra("type", ALL);
        mOrderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        mOrderFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, mOrderFragment).commit();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Relies on initView having created mOrderFragment; calling this any earlier would dereference
     * a null field.
     */
    public void showEmpty() {
        mOrderFragment.showEmpty();
    }
}
