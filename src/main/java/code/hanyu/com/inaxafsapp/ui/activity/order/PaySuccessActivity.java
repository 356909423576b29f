/*
 * Shows a paid order's summary from the OrderDetailBean that launch passes in, and its look button
 * opens the order's detail page and closes this screen. loadData reads the bean and its info
 * fields without null checks, so launch must be given a loaded detail.
 */
package code.hanyu.com.inaxafsapp.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.OrderDetailBean;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;

import java.text.SimpleDateFormat;

public class PaySuccessActivity extends BaseActivity {

    @Bind(R.id.tv_product_total_price)
    TextView tv_product_total_price;
    @Bind(R.id.tv_pay_price)
    TextView tv_pay_price;
    @Bind(R.id.tv_order_time)
    TextView tv_order_time;
    @Bind(R.id.tv_order_no)
    TextView tv_order_no;
    @Bind(R.id.tv_favorable_price)
    TextView tv_favorable_price;
    @Bind(R.id.tv_express_price)
    TextView tv_express_price;

    private OrderDetailBean mOrderDetailBean;
    public static void launch(Activity from, OrderDetailBean orderDetailBean) {
        Intent intent = new Intent(from, PaySuccessActivity.class);
        intent.putExtra("orderDetailBean",orderDetailBean);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public String getToolbarTitle() {
        return "支付成功";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
    }

    @Override
    public void loadData() {
        // Read back under the same key that launch uses, and the cast relies on launch having
        // stored an OrderDetailBean.
        mOrderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("orderDetailBean");
        tv_product_total_price.setText("￥"+mOrderDetailBean.info.price);
        tv_pay_price.setText("￥"+mOrderDetailBean.info.total_price);
        try {
            // Same seconds-to-milliseconds step as the other order screens: "1600000000" becomes
            // 1600000000000 before formatting in the device time zone. Input that does not parse
            // shows "未知".
            long createTime = Long.parseLong(mOrderDetailBean.info.ctime) * 1000;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String createTimeStr = sdf.format(createTime);
            tv_order_time.setText(createTimeStr);
        } catch (Exception e) {
            tv_order_time.setText("未知");
        }
        tv_order_no.setText(mOrderDetailBean.info.out_trade_no);
        tv_favorable_price.setText("-￥"+mOrderDetailBean.info.coupon_price);
        tv_express_price.setText("+￥"+mOrderDetailBean.info.carriage);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_look})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_look:
                // Passes out_trade_no as the detail id together with "paid", then finishes, so
                // pressing back from the detail screen skips this summary.
                OrderDetailActivity.launch(mActivity,"paid",mOrderDetailBean.info.out_trade_no);
                finish();
                break;
        }
    }
}
