/*
 * Shows the details of one order before a return is started. The order id from the launch extra is
 * used to fetch the order detail while a loading state is shown. On success the order number,
 * creation time, prices and the first product are filled into the bound views; a failure shows an
 * error state instead. The single button hands the same order id to ReturnApplyActivity.
 */
package code.hanyu.com.inaxafsapp.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.OrderDetailBean;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;

import java.text.SimpleDateFormat;

/**
 * 退货
 */
public class SalesReturnActivity extends BaseActivity {
    @Bind(R.id.iv_product)
    ImageView productImage;
    @Bind(R.id.tv_name)
    TextView productNameView;
    @Bind(R.id.tv_money)
    TextView productMoneyView;
    @Bind(R.id.tv_num)
    TextView productNumView;
    @Bind(R.id.tv_spec)
    TextView productSpecView;
    @Bind(R.id.tv_product_total_price)
    TextView productTotalPriceView;
    @Bind(R.id.tv_total_price)
    TextView totalPriceView;
    @Bind(R.id.tv_create_order_time)
    TextView createOrderTimeView;
    @Bind(R.id.tv_order_no)
    TextView orderNoView;
    @Bind(R.id.tv_order_total_price)
    TextView menuTotalPriceView;
    /**
     * Read from the "oid" extra in initView and reused both for the detail request and for the
     * return screen.
     */
    private String mOid;

    public static void launch(Activity from,String oid) {
        Intent intent = new Intent(from, SalesReturnActivity.class);
        intent.putExtra("oid",oid);
        from.startActivity(intent);
    }

    @Override
    public String getToolbarTitle() {
        return "退货详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_return;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        mOid = getIntent().getStringExtra("oid");
    }

    @Override
    public void loadData() {
        // The loading state is replaced by showContent on a 200 response, or by showError on any
        // other code or a transport error.
        progress_layout.showLoading();
        RxHttp<BaseResult<OrderDetailBean>> http = new RxHttp<>();
        http.send(ApiManager.getService().orderDetail(GlobalParam.getUserToken(mActivity), mOid),
                new Response<BaseResult<OrderDetailBean>>(mActivity) {
                    @Override
                    public void onNext(BaseResult<OrderDetailBean> result) {
                        super.onNext(result);
                        if(result.code == 200) {
                            showContent();
                            setDetailData(result.data);
                        } else {
                            // The server's own message is shown when it answers with a non-200
                            // code.
                            showError(result.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport failure shows a fixed message, whatever the cause.
                        showError("访问服务器失败");
                    }
                });
    }

    private void setDetailData(OrderDetailBean data) {
        OrderDetailBean.InfoBean info = data.info;
        orderNoView.setText(info.out_trade_no);
        try{
            // ctime is in seconds and is multiplied by 1000 to get milliseconds; for example,
            // "1500000000" becomes 1500000000000 ms. A null or non-numeric value throws, and the
            // view then shows 未知.
            long createTime = Long.parseLong(info.ctime) * 1000;
            // The formatter uses the device's default time zone, so the shown time follows the
            // phone's setting.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String createTimeStr = sdf.format(createTime);
            createOrderTimeView.setText(createTimeStr);
        } catch (Exception e) {
            createOrderTimeView.setText("未知");
        }

        // The same total_price fills both total views, while the product total comes from the
        // separate price field.
        totalPriceView.setText("￥" + info.total_price);
        menuTotalPriceView.setText("￥" + info.total_price);
        productTotalPriceView.setText("￥" + info.price);

        // Only the first goods entry is shown, so the list must hold at least one item; any
        // further entries are ignored.
        OrderDetailBean.InfoBean.GoodsDetailBean productInfo = info.goods_detail.get(0);
        GlobalParam.loadProductImg(mActivity,productInfo.thumb,productImage);
        productSpecView.setText(productInfo.detail_name);
        // The quantity is shown with an x prefix, for example a number of 2 displays as "x2".
        productNumView.setText("x" + productInfo.number);
        productMoneyView.setText("￥" + productInfo.single_price);
        productNameView.setText(productInfo.name);

    }

    @Override
    public void initListener() {

    }

    /**
     * tv_btn1 opens the return-details form for the same order; this screen stays on the back
     * stack.
     */
    @OnClick(R.id.tv_btn1)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn1:
                ReturnApplyActivity.launch(mActivity,mOid);
                break;
        }
    }
}
