/*
 * Shows one order's details and offers the action that fits its state, such as paying, confirming
 * receipt, requesting a return or tracking delivery. launch passes an order id and a state string
 * as intent extras. initView reads them and sets the status text and action button from the state
 * alone, before any network call. loadData then requests the order from the server, and
 * setDetailData fills the views from the first goods entry and the order totals. Confirming
 * receipt posts a request, shows a success or failure popup and, on success, broadcasts refresh
 * events over EventBus and closes the screen.
 */
package code.hanyu.com.inaxafsapp.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.OrderDetailBean;
import code.hanyu.com.inaxafsapp.event.UpdateMineEvent;
import code.hanyu.com.inaxafsapp.event.UpdateOrderListEvent;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;
import code.hanyu.com.inaxafsapp.ui.BaseActivity;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;
import code.hanyu.com.inaxafsapp.util.ChatManager;
import code.hanyu.com.inaxafsapp.util.CommonUtils;
import code.hanyu.com.inaxafsapp.util.MessageBoxView;
import code.hanyu.com.inaxafsapp.util.MessagePopupUtils;
import code.hanyu.com.inaxafsapp.util.PopupUtils;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseActivity
{

    @Bind(R.id.tv_btn1)
    TextView tv_btn1;

    @Bind(R.id.tv_order_status)
    TextView tv_order_status;

    @Bind(R.id.tv_pay_type)
    TextView tv_pay_type;

    @Bind(R.id.tv_pay_type_title)
    TextView tv_pay_type_title;

    @Bind(R.id.tv_favorable_price)
    TextView tv_favorable_price;

    @Bind(R.id.tv_note)
    TextView tv_note;

    @Bind(R.id.tv_express_price)
    TextView tv_express_price;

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

    @Bind(R.id.tv_receive_name)
    TextView receiveNameView;

    @Bind(R.id.tv_receive_phone)
    TextView receivePhoneView;

    @Bind(R.id.tv_receive_address)
    TextView receiveAddressView;

    @Bind(R.id.tv_invoice_address)
    TextView invoiceAddressView;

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

    @Bind(R.id.textView2)
    TextView amountLabelView;

    /**
     * Stays null until the detail response arrives, so code that can run earlier, like the
     * online-service chat handler, must check it.
     */
    private OrderDetailBean.InfoBean mDetailinfo;

    private String mOid;
    /**
     * This is the state string from the intent, not from the server; it drives
     * setViewByOrderStatus and the options menu, and both dereference it, so callers must always
     * supply it.
     */
    private String type;

    /**
     * Set only in setDetailData from the server's logistics id and appended to the tracking page
     * address in openExpressActivity.
     */
    private String mExpressOrderNum;


    /**
     * Both extras are read back in initView under the same "type" and "oid" keys, so the keys must
     * stay in step.
     */
    public static void launch(Context from, String type, String oid)
    {
        Intent intent = new Intent(from, OrderDetailActivity.class);

        intent.putExtra("type", type);
        intent.putExtra("oid", oid);

        // FLAG_ACTIVITY_NEW_TASK lets the screen be started from a Context that is not an
        // Activity, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }

    @Override
    public String getToolbarTitle()
    {
        return "订单详情";
    }


    @Override
    public int getLayoutId()
    {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {


        initToolbar();

        mOid = getIntent().getStringExtra("oid");
        type = getIntent().getStringExtra("type");

        // Must come after type is read, because the switch inside uses it.
        setViewByOrderStatus();

        if ("unpaid".equals(type))
        {
            tv_pay_type_title.setText("未付款");
            // INVISIBLE rather than GONE keeps the payment-method row's space, so the layout does
            // not shift when the title is replaced.
            tv_pay_type.setVisibility(View.INVISIBLE);

        }

    }


    /**
     * Only a response with code 200 fills the screen; any other code shows the server's message
     * and a transport failure shows a fixed text, so the content views are filled only on success.
     */
    @Override
    public void loadData()
    {
        progress_layout.showLoading();

        new RxHttp<BaseResult<OrderDetailBean>>()
                .send(ApiManager.getService().orderDetail(GlobalParam.getUserToken(mActivity), mOid), new Response<BaseResult<OrderDetailBean>>(mActivity)
                {
                    @Override
                    public void onNext(BaseResult<OrderDetailBean> result)
                    {
                        super.onNext(result);
                        if (result.code == 200)
                        {
                            showContent();

                            setDetailData(result.data);
                        } else
                        {
                            showError(result.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        showError("访问服务器失败");

                    }
                });
    }

    /**
     * Fills every detail view from data.info. Note that data.info, address_detail and goods_detail
     * are all dereferenced without checks, so the server must send them.
     */
    private void setDetailData(OrderDetailBean data)
    {

        mDetailinfo = data.info;

        orderNoView.setText(mDetailinfo.out_trade_no);
        mExpressOrderNum = mDetailinfo.logistics_order_id;


        try
        {
            // ctime arrives in seconds and is turned into milliseconds for SimpleDateFormat; for
            // example "1500000000" becomes 1500000000000 ms, formatted in the device's default
            // time zone.
            long createTime = Long.parseLong(mDetailinfo.ctime) * 1000;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String createTimeStr = sdf.format(createTime);

            createOrderTimeView.setText(createTimeStr);
        } catch (Exception e)
        {
            createOrderTimeView.setText("未知");
        }

        totalPriceView.setText("￥" + mDetailinfo.total_price);
        // Both totals start as total_price; the refunded branch below overwrites only the menu
        // total.
        menuTotalPriceView.setText("￥" + mDetailinfo.total_price);

        productTotalPriceView.setText("￥" + mDetailinfo.price);

        invoiceAddressView.setText(mDetailinfo.invoice_header);
        receiveAddressView.setText(mDetailinfo.address_detail.address);
        receivePhoneView.setText(mDetailinfo.address_detail.phone);
        receiveNameView.setText(mDetailinfo.address_detail.name);

        // Only the first goods entry is shown, so goods_detail needs at least one item; any
        // further items are not displayed.
        final OrderDetailBean.InfoBean.GoodsDetailBean productInfo = mDetailinfo.goods_detail.get(0);

        GlobalParam.loadProductImg(mActivity, productInfo.thumb, productImage);
        productSpecView.setText(productInfo.detail_name);
        productNumView.setText("x" + productInfo.number);
        productMoneyView.setText("￥" + productInfo.single_price);
        productNameView.setText(productInfo.name);

        // The minus sign is added here, so coupon_price is expected as a positive amount.
        tv_favorable_price.setText("-￥" + mDetailinfo.coupon_price);

        if (!TextUtils.isEmpty(mDetailinfo.message))
        {
            tv_note.setText(mDetailinfo.message);
        } else
        {
            tv_note.setText("暂无留言");
        }

        tv_express_price.setText("￥" + mDetailinfo.carriage);

        // This check uses the server's status, unlike setViewByOrderStatus, which uses the
        // intent's type; a refunded order shows refund_money in place of the total under a changed
        // label.
        if (mDetailinfo.status.equals("refunded"))
        {
            amountLabelView.setText("已退款金额:");
            menuTotalPriceView.setText("￥" + mDetailinfo.refund_money);
        }

    }

    @Override
    public void initListener()
    {

    }


    /**
     * Each known state sets the status text and decides whether tv_btn1 shows and what it does. A
     * type matching no case leaves the layout's default texts and button untouched.
     */
    private void setViewByOrderStatus()
    {
        switch (type)
        {

            case "unpaid":
                tv_order_status.setText("待付款");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn1.setText("立即支付");
                tv_btn1.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        openPayActivity();

                    }
                });
                break;
            case "paid":
                tv_order_status.setText("待发货");

                tv_btn1.setVisibility(View.GONE);

                break;
            case "returned":
                tv_order_status.setText("已退货");

                tv_btn1.setVisibility(View.GONE);
                break;
            case "refunded":
                tv_order_status.setText("已退款");

                tv_btn1.setVisibility(View.GONE);

                break;

            case "apply":
                tv_order_status.setText("申请退货审核中");
                tv_btn1.setVisibility(View.GONE);
                break;
            // "waiting" has no statements of its own and falls through, so it behaves exactly like
            // "signed".
            case "waiting":

            case "signed":
                tv_order_status.setText("已发货，待收货");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn1.setText("确认收货");
                tv_btn1.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Receipt is confirmed in two steps: first a confirmation popup, and only
                        // its commit callback sends the request.
                        MessagePopupUtils.showMessage(mActivity, mActivity.getWindow(), parentView, "您确定要收货吗？", "请确定已收到货", "我确定", "再想想", new MessagePopupUtils.onCommitClickLietener()
                        {
                            @Override
                            public void onCommit(PopupWindow popupWindow)
                            {

                                new RxHttp<BaseResult<OrderDetailBean>>()
                                        .send(ApiManager.getService().orderReceive(GlobalParam.getUserToken(mActivity), mOid), new Response<BaseResult<OrderDetailBean>>(mActivity, true)
                                        {
                                            @Override
                                            public void onNext(BaseResult<OrderDetailBean> result)
                                            {
                                                super.onNext(result);

                                                // Any non-200 code shows the failure popup. Errors
                                                // are left to the Response base class, because no
                                                // onError override is given here.
                                                if (result.code == 200)
                                                {
                                                    showReceivePop(true);
                                                } else
                                                {
                                                    showReceivePop(false);
                                                }

                                            }
                                        });
                            }
                        });
                    }
                });

                break;
            // Unlike the other cases, visibility is not set here, so the tracking button shows
            // only if it is visible by default in the layout.
            case "finished":
                tv_order_status.setText("已完成");
                tv_btn1.setText("查看物流");
                tv_btn1.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        openExpressActivity();
                    }
                });
                break;
        }


    }

    private void openPayActivity()
    {
        OrderPayActivity.launch(mActivity, mOid);
    }

    /**
     * Inflates one of two result layouts and shows it centred over parentView; isSuccess is final
     * because the dismiss listener reads it later.
     */
    private void showReceivePop(final boolean isSuccess)
    {

        View typeView = null;
        if (isSuccess)
        {
            typeView = View.inflate(mActivity, R.layout.layout_get_success, null);

        } else
        {
            typeView = View.inflate(mActivity, R.layout.layout_get_fail, null);
        }

        PopupUtils.showViewAtCenter(mActivity, typeView, mActivity.getWindow(), parentView, new PopupUtils.OnMessageDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // Only a successful receipt refreshes other screens and closes this one; after a
                // failure, dismissing the popup leaves the user on the detail screen.
                if (isSuccess)
                {
                    EventBus.getDefault().post(new UpdateOrderListEvent());
                    EventBus.getDefault().post(new UpdateMineEvent());

                    finish();
                }
            }
        });


    }


    /**
     * The menu follows the intent's type: "paid" gets the return entry and "waiting" the tracking
     * entry, while every other state gets no items, though true is still returned.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        if (type.equals("paid"))
        {
            getMenuInflater().inflate(R.menu.menu_return, menu);

        } else if (type.equals("waiting"))
        {
            getMenuInflater().inflate(R.menu.menu_express, menu);
        }


        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id)
        {
            // Offers two ways to request a refund: the commit button places a phone call to
            // customer service and the cancel button opens the online chat.
            case R.id.action_return:
                MessageBoxView.create(mActivity, parentView)
                        .setTitleText("请选择您申请退款的方式")
                        .setMessageText("申请退款后，需等待客服人员审核")
                        .setCommitText("拨打电话")
                        .setCancelText("在线客服")
                        .setCommitDrawableLeft(R.drawable.return_phone)
                        .setCancelDrawableLeft(R.drawable.return_kefu)
                        .setCommitClickListener(new MessageBoxView.OnCommitClickListener()
                        {
                            @Override
                            public void onCommit(PopupWindow popupWindow)
                            {
                                CommonUtils.callKeFu(mActivity);

                            }
                        })
                        .setCancelClickListener(new MessageBoxView.OnCancelClickListener()
                        {
                            @Override
                            public void onCancel(PopupWindow popupWindow)
                            {

                                // Uses the first goods entry for the chat; before the details
                                // are loaded the chat opens without one.
                                if (mDetailinfo == null) {
                                    ChatManager.openChatActivity(mActivity, "", "", "");
                                } else {
                                    ChatManager.openChatActivity(mActivity, mDetailinfo.goods_detail.get(0).name, "", mDetailinfo.goods_detail.get(0).goods_id);
                                }

                            }
                        })
                        .show(getWindow());

                return true;
            // After opening tracking, this case continues on to the superclass call, whose result
            // is then returned.
            case R.id.action_express:

                openExpressActivity();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the tracking page address by appending mExpressOrderNum as the postid query value and
     * opens it in the in-app web screen.
     */
    private void openExpressActivity()
    {
        WebActivity.launch(mActivity, WebActivity.TYPE_URL, "https://m.kuaidi100.com/index_all.html?postid=" + mExpressOrderNum, "物流详情");
    }
}
