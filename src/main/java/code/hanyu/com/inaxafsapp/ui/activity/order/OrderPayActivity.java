/*
 * Shows an order's amounts and lets the user pay by Alipay, WeChat or a bank request. launch puts
 * the order id in the intent, and loadData reads it back and fetches the order detail. The detail
 * fills the price, time and number views and is kept for the result screens. Tapping a method row
 * sets mType, and the pay button acts on it. Success, from Alipay's listener or a status-0
 * PayResultEvent, posts refresh events, opens the success screen and closes this one, while
 * failure opens the fail screen on top of this one.
 */
package code.hanyu.com.inaxafsapp.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.HistoryEarningBean;
import code.hanyu.com.inaxafsapp.bean.OrderDetailBean;
import code.hanyu.com.inaxafsapp.event.PayResultEvent;
import code.hanyu.com.inaxafsapp.event.UpdateMineEvent;
import code.hanyu.com.inaxafsapp.event.UpdateOrderListEvent;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.util.AlipayUtils;
import code.hanyu.com.inaxafsapp.util.WeChatUtils;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class OrderPayActivity extends BaseActivity<PayResultEvent> {

    @Bind(R.id.iv_bank)
    ImageView iv_bank;
    @Bind(R.id.iv_wechat)
    ImageView iv_wechat;
    @Bind(R.id.iv_alipay)
    ImageView iv_alipay;
    @Bind(R.id.tv_real_price)
    TextView tvRealPrice;
    @Bind(R.id.tv_pay_price)
    TextView tvPayPrice;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_alipay_price)
    TextView tvAlipayPrice;
    @Bind(R.id.tv_wx_price)
    TextView tvWxPrice;
    @Bind(R.id.tv_bank_price)
    TextView tvBankPrice;
    @Bind(R.id.tv_express_price)
    TextView tv_express_price;
    @Bind(R.id.tv_favorable_price)
    TextView tv_favorable_price;

    /**
     * Read from the "orderId" extra in loadData and sent with the detail request and with every
     * payment call.
     */
    private String mOrderId;
    /**
     * Set only when the detail request returns code 200, and handed as-is to the success and
     * failure screens.
     */
    private OrderDetailBean mOrderDetail;
    /**
     * Payment method codes held in mType, where the code only compares them for equality.
     */
    private static final int ALIPAY = 0;
    private static final int WECHAT = 1;
    private static final int BANK = 2;
    /**
     * Starts as WECHAT, so tapping pay before picking a method starts a WeChat payment. BANK only
     * files a bank payment request with the server.
     */
    private int mType = WECHAT;
    /**
     * Callers must pass the order id, which loadData reads back under the same "orderId" key.
     */
    public static void launch(Activity from, String orderId) {
        Intent intent = new Intent(from, OrderPayActivity.class);
        intent.putExtra("orderId", orderId);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    public String getToolbarTitle() {
        return "订单支付";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
    }

    @Override
    public void loadData() {
        mOrderId = getIntent().getStringExtra("orderId");
        getDetailData();
    }
    /**
     * Shows the progress state and requests the order detail with the user's token. A non-200 code
     * shows the server's message, and a transport error shows a connection message. Both come with
     * a retry action that calls this method again.
     */
    private void getDetailData() {
        showProress();
        new RxHttp<BaseResult<OrderDetailBean>>().send(ApiManager.getService()
                .orderDetail(GlobalParam.getUserToken(mActivity), mOrderId), new Response<BaseResult<OrderDetailBean>>(
                mActivity) {
            @Override
            public void onNext(BaseResult<OrderDetailBean> result) {
                super.onNext(result);
                if (result.code == 200){
                    showContent();
                    mOrderDetail = result.data;
                    tvRealPrice.setText("￥" + result.data.info.price);
                    tv_express_price.setText("￥" + result.data.info.carriage);
                    tvPayPrice.setText("￥" + result.data.info.total_price);
                    // All three per-method labels show the same total_price, so the amount due
                    // does not change with the chosen method.
                    tvAlipayPrice.setText("需支付: ￥" + result.data.info.total_price);
                    tvWxPrice.setText("需支付: ￥" + result.data.info.total_price);
                    tvBankPrice.setText("需支付: ￥" + result.data.info.total_price);
                    tvNumber.setText(result.data.info.out_trade_no);
                    tv_favorable_price.setText("-￥"+result.data.info.coupon_price);
                    try {
                        // ctime is taken as seconds and scaled to milliseconds, so "1500000000"
                        // becomes 1500000000000. SimpleDateFormat then renders that in the
                        // device's default time zone.
                        long createTime = Long.parseLong(result.data.info.ctime) * 1000;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String createTimeStr = sdf.format(createTime);
                        tvTime.setText(createTimeStr);
                    } catch (Exception e) {
                        tvTime.setText("未知");
                    }
                }else {
                    progress_layout.showError(result.message, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getDetailData();
                        }
                    });
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progress_layout.showError("连接服务器失败", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getDetailData();
                    }
                });
            }
        });
    }

    @Override
    public void initListener() {
        // The toolbar arrow and the back key both go through back, so either way out behaves the
        // same.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View view) {
                                                          back();
                                                      }
                                                  }
        );
    }
    /**
     * Opens the order's detail in its "unpaid" state and then finishes, so leaving the pay screen
     * shows that order. With an empty order id it only finishes.
     */
    private void back(){
        if (!TextUtils.isEmpty(mOrderId)) {
            OrderDetailActivity.launch(OrderPayActivity.this, "unpaid", mOrderId);
        }
        finish();
    }
    @Override
    public void onBackPressed() {
        back();
    }
    /**
     * The three method rows set mType and the check icon shown, and the pay button acts on
     * mType.
     */
    @OnClick({R.id.ll_bank, R.id.ll_wechat, R.id.ll_alipay, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bank:
                mType = BANK;
                iv_alipay.setImageResource(R.drawable.nochecked);
                iv_wechat.setImageResource(R.drawable.nochecked);
                iv_bank.setImageResource(R.drawable.pay_type_checked);
                break;
            case R.id.ll_wechat:
                mType = WECHAT;
                iv_alipay.setImageResource(R.drawable.nochecked);
                iv_bank.setImageResource(R.drawable.nochecked);
                iv_wechat.setImageResource(R.drawable.pay_type_checked);
                break;
            case R.id.ll_alipay:
                mType = ALIPAY;
                iv_wechat.setImageResource(R.drawable.nochecked);
                iv_bank.setImageResource(R.drawable.nochecked);
                iv_alipay.setImageResource(R.drawable.pay_type_checked);
                break;
            // mType is only ever set to one of the three codes, so exactly one branch runs on each
            // pay tap.
            case R.id.tv_pay:
                if (mType == ALIPAY) {
                    aliPay();
                } else if (mType == WECHAT) {
                    wechatPay();
                } else if (mType == BANK) {
                    bankPay();
                }
                break;
        }
    }
    /**
     * Unlike aliPay, no result listener is passed here; only the activity and the order id go to
     * the WeChat helper.
     */
    private void wechatPay() {
        WeChatUtils.getInstance(mActivity).wechatPay(mActivity, mOrderId);
    }

    /**
     * Sends the pay request for the order and toasts the server's message whatever its code. The
     * screen stays open and no result screen follows.
     */
    private void bankPay() {
        new RxHttp<BaseResult<HistoryEarningBean>>().send(ApiManager.getService().pay(GlobalParam.getUserToken(mActivity), mOrderId),
                new Response<BaseResult<HistoryEarningBean>>(mActivity, true) {
                    @Override
                    public void onNext(BaseResult<HistoryEarningBean> result) {
                        super.onNext(result);
                        toastShow(result.message);
                    }
                });
    }

    private void aliPay() {
        // Success goes to onPaySuccess and failure opens the fail screen. A waiting result does
        // nothing, which leaves the user on this screen.
        AlipayUtils.getInstance().alipay(mActivity, mOrderId,new AlipayUtils.OnPayListener(){

            @Override
            public void onPaySuccess() {
                OrderPayActivity.this.onPaySuccess();
            }

            @Override
            public void onPayWait() {

            }

            @Override
            public void onPayFail() {
                PayFailActivity.launch(mActivity,mOrderDetail);
            }
        });
    }
    //支付成功，跳转详情
    private void onPaySuccess() {
        EventBus.getDefault().post(new UpdateOrderListEvent());
        EventBus.getDefault().post(new UpdateMineEvent());
        PaySuccessActivity.launch(mActivity, mOrderDetail);
        finish();
    }
    @Override
    public void onEvent(PayResultEvent payResultEvent) {
        super.onEvent(payResultEvent);
        if (payResultEvent.status == 0) {
            onPaySuccess();
        } else if (payResultEvent.status == 1) {
            PayFailActivity.launch(mActivity,mOrderDetail);
        } else if (payResultEvent.status == 2) {
            toastShow("您已取消支付");
        }
    }
}
