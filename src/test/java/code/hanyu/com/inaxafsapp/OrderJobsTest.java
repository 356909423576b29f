/*
 * Runs checkout, payment, the order list and detail screens and the return flow under Robolectric.
 * Every test starts from AppHost.fresh() and a login, and a few tests switch to another account.
 * The five constants are the order numbers the status checks use for unpaid, paid, waiting,
 * finished and refunded orders. Screens are built from intents made by intent(), and loaded() or
 * the local next() wait until a screen's asynchronous call has answered before anything is
 * checked. PaidPayTask replaces Alipay's PayTask only in the test configured with it, and
 * weChatAnswers replays a WeChat pay response through WXPayEntryActivity.
 */
package code.hanyu.com.inaxafsapp;

import static code.hanyu.com.inaxafsapp.AppHost.click;
import static code.hanyu.com.inaxafsapp.AppHost.handBackResult;
import static code.hanyu.com.inaxafsapp.AppHost.latestPopupWindow;
import static code.hanyu.com.inaxafsapp.AppHost.text;
import static code.hanyu.com.inaxafsapp.AppHost.type;
import static code.hanyu.com.inaxafsapp.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ipd.east.jumpboxlibrary.com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import cn.xiaoneng.uiapi.Ntalker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.HttpUrl;
import code.hanyu.com.inaxafsapp.ui.activity.mine.AddressActivity;
import code.hanyu.com.inaxafsapp.ui.activity.mine.CouponActivity;
import code.hanyu.com.inaxafsapp.ui.activity.order.ExpressSelectActivity;
import code.hanyu.com.inaxafsapp.ui.activity.order.OrderActivity;
import code.hanyu.com.inaxafsapp.ui.activity.order.OrderDetailActivity;
import code.hanyu.com.inaxafsapp.ui.activity.order.OrderPayActivity;
import code.hanyu.com.inaxafsapp.ui.activity.order.PayFailActivity;
import code.hanyu.com.inaxafsapp.ui.activity.order.PaySuccessActivity;
import code.hanyu.com.inaxafsapp.ui.activity.order.ReturnApplyActivity;
import code.hanyu.com.inaxafsapp.ui.activity.order.SalesReturnActivity;
import code.hanyu.com.inaxafsapp.ui.activity.web.WebActivity;
import code.hanyu.com.inaxafsapp.ui.cart.EnsureOrderActivity;
import code.hanyu.com.inaxafsapp.util.PartMapUtils;
import code.hanyu.com.inaxafsapp.widget.ProgressLayout;
import code.hanyu.com.inaxafsapp.wxapi.WXPayEntryActivity;

/** Checkout, payment, orders and returns, through the real screens against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * row() matches these numbers against the text "订单号：" plus the number, so each must be exactly
     * as the order list prints it.
     */
    private static final String UNPAID = "20260101100000001";
    private static final String PAID = "20260101100000002";
    private static final String WAITING = "20260101100000003";
    private static final String FINISHED = "20260101100000004";
    private static final String REFUNDED = "20260101100000005";

    @Before
    public void setUp() {
        AppHost.fresh();
        // Every test begins logged in as this account. Tests that need another account log in
        // again, which replaces the token the screens read.
        AppHost.login("13800000000");
    }

    // ------------------------------------------------------------ checkout

    @Test
    public void checkoutFromTheCartWithACouponAndAnInvoicePlacesTheOrderAndOpensPayment() {
        EnsureOrderActivity ensure = checkout(cart());
        assertEquals("收货人:张三", text(ensure, R.id.tv_consignee));
        // The cart line totals ￥1919.0 before any coupon is applied.
        assertEquals("￥1919.0", text(ensure, R.id.tv_total_price));
        // The account also holds a coupon this order can't use (S1 only, from 4000).
        Map<String, okhttp3.RequestBody> claim = new HashMap<>();
        // Each field goes into the multipart map as a text part. A 200 code means coupon 2 was
        // claimed before the picker opens.
        claim.put("user_token", PartMapUtils.getTextRequestBody(token()));
        claim.put("id", PartMapUtils.getTextRequestBody("2"));
        assertEquals(200, ApiManager.getService().getCoupon(claim).toBlocking().first().code);
        click(ensure.findViewById(R.id.ll_coupon));
        Activity picker = AppHost.next(ensure);
        // The picker is ready once its first selectable row exists anywhere in its view tree.
        assertTrue(AppHost.waitFor(() -> first(picker.getWindow().getDecorView(), R.id.ll_select) != null));
        PullToRefreshListView pull = picker.findViewById(R.id.listview);
        int offered = pull.getRefreshableView().getAdapter().getCount();
        // After a pull-refresh the count must equal the count offered before. The coupon claimed
        // above therefore does not get added by the refresh.
        pull.doPullRefreshing();
        assertTrue(AppHost.waitFor(() -> !pull.isPullRefreshing()));
        assertEquals("a pull keeps to the coupons the order offers", offered, pull.getRefreshableView().getAdapter().getCount());
        // The first picker is closed without choosing. useFirstCoupon opens a new one, and the
        // total drops by 100: 1919.0 - 100 = 1819.0.
        picker.finish();
        useFirstCoupon(ensure);
        assertEquals("- 100.00", text(ensure, R.id.tv_copon));
        assertEquals("￥1819.0", text(ensure, R.id.tv_total_price));

        // Choosing the increment invoice reveals the invoice header field, which must be filled
        // before settlement.
        click(ensure.findViewById(R.id.rb_increment));
        assertEquals(View.VISIBLE, ensure.findViewById(R.id.et_header).getVisibility());
        type(ensure, R.id.et_header, "示例公司");
        type(ensure, R.id.et_leavintmessage, "工作日送货");
        // Settlement places the order, finishes the checkout screen and opens payment. The payment
        // screen prints amounts with two decimals, unlike checkout's one.
        click(ensure.findViewById(R.id.tv_settlement));
        assertTrue(AppHost.waitFor(ensure::isFinishing));
        Activity pay = AppHost.next(ensure);
        assertTrue(pay instanceof OrderPayActivity);
        assertTrue(AppHost.waitFor(() -> text(pay, R.id.tv_pay_price).startsWith("￥")));
        assertEquals("-￥100.00", text(pay, R.id.tv_favorable_price));
        assertEquals("需支付: ￥1819.00", text(pay, R.id.tv_wx_price));

        // Leaving payment with back opens the new order's detail. It shows the unpaid state along
        // with the invoice header and message typed above.
        pay.onBackPressed();
        Activity detail = loaded(AppHost.next(pay));
        shows(detail, "待付款", "示例公司", "工作日送货");
    }

    @Test
    public void withoutAnAddressTheOrderIsRefusedAndAnAddressChangeDropsTheCoupon() {
        // This account has no address, so the "no address" block shows. A buy-now checkout (type
        // 1, with number and material code) offers no coupon.
        AppHost.login("13800000003");
        EnsureOrderActivity none = checkout(intent(EnsureOrderActivity.class, "type", 1, "number", "2", "material_code", "TS-C2-300"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.rl_noselect).getVisibility());
        assertEquals("无可用优惠券", text(none, R.id.tv_copon));
        // Without an address the order is refused with a toast and the checkout screen stays open.
        click(none.findViewById(R.id.tv_settlement));
        assertEquals("请选择您的收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(none.isFinishing());

        AppHost.login("13800000000");
        EnsureOrderActivity ensure = checkout(cart());
        useFirstCoupon(ensure);
        click(ensure.findViewById(R.id.rl_select_address));
        Activity addresses = AppHost.next(ensure);
        assertTrue(addresses instanceof AddressActivity);
        RecyclerView list = addresses.findViewById(R.id.recycler_view);
        assertTrue(AppHost.waitFor(() -> list.getChildCount() == 2));
        // The second address is chosen and returned. The checkout then shows its city and asks the
        // server for a new preview.
        click(list.getChildAt(1));
        handBackResult(addresses, ensure);
        assertTrue(text(ensure, R.id.tv_address).contains("苏州市"));
        // the new preview's answer drops the chosen coupon
        assertTrue(AppHost.waitFor(() -> "使用优惠券".equals(text(ensure, R.id.tv_copon))));
        click(ensure.findViewById(R.id.tv_settlement));
        // The local next() waits for the create-order call to answer before payment opens. The
        // coupon dropped above leaves a ￥0.00 discount.
        Activity pay = loaded(next(ensure));
        assertEquals("-￥0.00", text(pay, R.id.tv_favorable_price));
    }

    // ------------------------------------------------------------ payment

    @Test
    public void alipayAnswersUnpaidSoTheFailPageShowsAndLeavingPaymentOpensTheUnpaidOrder() {
        OrderPayActivity pay = pay(UNPAID);
        assertEquals(UNPAID, text(pay, R.id.tv_number));
        // The Alipay row repeats the payable price without its leading "￥". For example,
        // "￥1819.00" becomes "需支付: ￥1819.00".
        assertEquals("需支付: ￥" + text(pay, R.id.tv_pay_price).substring(1), text(pay, R.id.tv_alipay_price));
        // Without PaidPayTask, Alipay's answer leads to PayFailActivity.
        click(pay.findViewById(R.id.ll_alipay));
        click(pay.findViewById(R.id.tv_pay));
        Activity fail = next(pay);
        assertTrue(fail instanceof PayFailActivity);
        shows(fail, "支付失败", UNPAID);
        // Repaying closes only the fail page and leaves the payment screen open for another try.
        click(fail.findViewById(R.id.tv_repay));
        assertTrue(fail.isFinishing());
        assertFalse(pay.isFinishing());

        // The toolbar's up button is an ImageButton child. Clicking it finishes payment and opens
        // the unpaid order's detail with its pay button.
        for (int i = 0; i < pay.getToolbar().getChildCount(); i++) {
            if (pay.getToolbar().getChildAt(i) instanceof ImageButton) {
                click(pay.getToolbar().getChildAt(i));
            }
        }
        assertTrue(pay.isFinishing());
        Activity detail = loaded(AppHost.next(pay));
        shows(detail, "待付款", "立即支付", "未付款", UNPAID);
    }

    /**
     * Replaces PayTask.payV2 so it answers at once with resultStatus "9000". The payment screen
     * reacts to that status by opening PaySuccessActivity.
     */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay")
    public void whenAlipayAnswersPaidTheSuccessPageShowsAndOpensThePaidOrder() {
        OrderPayActivity pay = pay(UNPAID);
        click(pay.findViewById(R.id.ll_alipay));
        click(pay.findViewById(R.id.tv_pay));
        Activity success = next(pay);
        assertTrue(success instanceof PaySuccessActivity);
        assertTrue(pay.isFinishing());
        shows(success, "支付成功", UNPAID);
        // The success page's look button opens the order, which the server now lists as waiting to
        // ship.
        click(success.findViewById(R.id.tv_look));
        Activity detail = AppHost.next(success);
        shows(detail, "待发货");
    }

    @Test
    public void weChatPayAsksTheServerAndItsAnswerComesBackThroughTheEntryScreen() {
        OrderPayActivity pay = pay(UNPAID);
        // WeChat is chosen by default. With no WeChat client present, the pay request ends in an
        // "install WeChat" toast.
        click(pay.findViewById(R.id.tv_pay));
        waitForToast("请先安装微信");

        // A cancel answer only toasts. A communication error opens the fail page and keeps payment
        // open. A success answer opens the success page and finishes payment.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());
        weChatAnswers(BaseResp.ErrCode.ERR_COMM);
        assertTrue(next(pay) instanceof PayFailActivity);
        assertFalse(pay.isFinishing());
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertTrue(next(pay) instanceof PaySuccessActivity);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void theBankRowFilesABankRequestAndRefusedPayRequestsShowTheServersReason() {
        OrderPayActivity pay = pay(UNPAID);
        // The bank transfer row only files a request and toasts. No screen is started.
        click(pay.findViewById(R.id.ll_bank));
        click(pay.findViewById(R.id.tv_pay));
        waitForToast("支付申请已提交，待银行确认到账");
        assertNull(shadowOf(pay).getNextStartedActivity());

        // For an order that is already paid, the server's refusal reason is toasted for both
        // WeChat and Alipay.
        OrderPayActivity paid = pay(PAID);
        click(paid.findViewById(R.id.tv_pay));
        waitForToast("该订单不是待付款状态");
        // Toast history is reset so the second wait needs a new toast from the Alipay attempt.
        ShadowToast.reset();
        click(paid.findViewById(R.id.ll_alipay));
        click(paid.findViewById(R.id.tv_pay));
        waitForToast("该订单不是待付款状态");
        assertNull(shadowOf(paid).getNextStartedActivity());
    }

    // ------------------------------------------------------------ orders

    @Test
    public void anUnpaidOrderIsCancelledAfterConfirmingAndCanBePaidOrOpenedFromItsRow() {
        OrderActivity orders = orders(OrderActivity.WAIT_PAY);
        View row = row(orders, UNPAID);
        assertEquals("待付款", text(row, R.id.tv_order_status));
        // The second button opens payment for this order, and a click on the row opens its detail
        // with type "unpaid".
        click(row.findViewById(R.id.tv_btn2));
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(UNPAID, pay.getStringExtra("orderId"));
        click(row);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals("unpaid", detail.getStringExtra("type"));

        // The first button asks for confirmation in a popup. After commit the unpaid tab is empty,
        // and the all-orders tab still lists the paid order but not the cancelled one.
        click(row.findViewById(R.id.tv_btn1));
        View popup = latestPopup();
        assertEquals("您确定要取消订单吗？", text(popup, R.id.tv_title));
        click(popup.findViewById(R.id.tv_commit));
        assertTrue(AppHost.waitFor(() -> AppHost.texts(orders).contains("暂无订单~")));

        tab(orders, OrderActivity.ALL);
        assertTrue(AppHost.waitFor(() -> row(orders, PAID) != null));
        assertNull(row(orders, UNPAID));
    }

    @Test
    public void tabsListTheirStatesAndPullingUpLoadsTheNextPage() {
        OrderActivity orders = orders(OrderActivity.WAIT_GET);
        // The wait-receive tab lists both the paid and the shipped order. The shipped order's
        // first button opens its logistics page.
        assertEquals("待发货", text(row(orders, PAID), R.id.tv_order_status));
        assertEquals("待收货", text(row(orders, WAITING), R.id.tv_order_status));
        click(row(orders, WAITING).findViewById(R.id.tv_btn1));
        assertEquals("SF1000000001", trackingNo(orders));
        tab(orders, OrderActivity.FINISH);
        assertTrue(AppHost.waitFor(() -> row(orders, FINISHED) != null));
        assertEquals(1, items(orders));
        tab(orders, OrderActivity.RETURNED);
        assertTrue(AppHost.waitFor(() -> row(orders, REFUNDED) != null));
        assertEquals("已退款", text(row(orders, REFUNDED), R.id.tv_order_status));

        // Six more orders are placed through the service. The all-orders tab then totals 11: the
        // first page shows 10, one load-more adds the 11th, and a second load-more only toasts.
        for (int i = 0; i < 6; i++) {
            Map<String, okhttp3.RequestBody> order = new HashMap<>();
            for (String[] kv : new String[][]{{"user_token", token()}, {"address_id", "1"},
                    {"material_code", "LV-L3-500"}, {"num", "1"}, {"message", ""}, {"invoice_type", "0"}, {"invoice_header", ""}}) {
                order.put(kv[0], code.hanyu.com.inaxafsapp.util.PartMapUtils.getTextRequestBody(kv[1]));
            }
            assertEquals(200, ApiManager.getService().createOrder(order).toBlocking().first().code);
        }
        tab(orders, OrderActivity.ALL);
        assertTrue(AppHost.waitFor(() -> items(orders) == 10));
        SwipeToLoadLayout swipe = orders.findViewById(R.id.swipe_load_layout);
        swipe.setLoadingMore(true);
        assertTrue(AppHost.waitFor(() -> items(orders) == 11));
        swipe.setLoadingMore(true);
        waitForToast("没有更多数据了");
        assertEquals(11, items(orders));
    }

    @Test
    public void theDetailShowsEachStateAndConfirmingReceiptFinishesTheOrder() {
        // A refunded order shows the refunded amount and no action button. A finished order's
        // button opens logistics.
        OrderDetailActivity refunded = detail("refunded", REFUNDED);
        shows(refunded, "已退款", "已退款金额:", "￥3299.00");
        assertEquals(View.GONE, refunded.findViewById(R.id.tv_btn1).getVisibility());
        OrderDetailActivity finished = detail("finished", FINISHED);
        assertEquals("查看物流", text(finished, R.id.tv_btn1));
        click(finished.findViewById(R.id.tv_btn1));
        assertEquals("ZT2000000002", trackingNo(finished));

        OrderDetailActivity waiting = detail("waiting", WAITING);
        assertEquals("已发货，待收货", text(waiting, R.id.tv_order_status));
        // The express menu item opens the same logistics page as the row button in the list.
        shadowOf(waiting).clickMenuItem(R.id.action_express);
        assertEquals("SF1000000001", trackingNo(waiting));
        click(waiting.findViewById(R.id.tv_btn1));
        View confirm = latestPopup();
        assertEquals("您确定要收货吗？", text(confirm, R.id.tv_title));
        click(confirm.findViewById(R.id.tv_commit));
        // After confirming receipt, a new popup with the "收货成功" text must be showing. Dismissing
        // it finishes the detail screen, and the order then shows as finished in the list.
        assertTrue(AppHost.waitFor(() -> latestPopupWindow().isShowing()
                && AppHost.find(latestPopupWindow().getContentView(), "收货成功") != null));
        latestPopupWindow().dismiss();
        assertTrue(waiting.isFinishing());

        OrderActivity orders = orders(OrderActivity.FINISH);
        assertEquals("已完成", text(row(orders, WAITING), R.id.tv_order_status));
    }

    // ------------------------------------------------------------ returns

    @Test
    public void aFinishedOrderIsReturnedWithACourierFromTheIndexedListAndShowsItsReturnState() {
        OrderActivity orders = orders(OrderActivity.FINISH);
        click(row(orders, FINISHED).findViewById(R.id.tv_btn1));
        Activity sales = loaded(AppHost.next(orders));
        assertTrue(sales instanceof SalesReturnActivity);
        shows(sales, FINISHED);
        // The return screen's button opens the return form. The courier is picked from the indexed
        // list, and its first entry is checked as well.
        click(sales.findViewById(R.id.tv_btn1));
        ReturnApplyActivity apply = (ReturnApplyActivity) AppHost.next(sales);
        pickCourier(apply, "顺丰速运", "德邦物流");
        assertEquals("顺丰速运", text(apply, R.id.tv_express_name));
        type(apply, R.id.et_express_no, "ZT3000000009");
        click(apply.findViewById(R.id.tv_commit));
        waitForToast("提交成功");
        // A successful submission sends the user back to the order list.
        assertEquals(OrderActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());

        OrderActivity returns = orders(OrderActivity.RETURNED);
        View row = row(returns, FINISHED);
        // The returned order now shows "under review" both in the returns tab and in its detail,
        // where no action button is offered.
        assertEquals("申请退货审核中", text(row, R.id.tv_order_status));
        click(row);
        Activity detail = loaded(AppHost.next(returns));
        assertEquals("申请退货审核中", text(detail, R.id.tv_order_status));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_btn1).getVisibility());
    }

    @Test
    public void theReturnFormChecksItsFieldsAndAPaidOrderIsRefundedThroughTheServiceLine() {
        ReturnApplyActivity apply = Robolectric.buildActivity(ReturnApplyActivity.class,
                intent(ReturnApplyActivity.class, "oid", PAID)).setup().get();
        // The form checks the tracking number before the courier. Only once both are filled does
        // the server answer, here refusing a return for a paid order.
        click(apply.findViewById(R.id.tv_commit));
        assertEquals("请输入退货后的物流单号", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_express_no, "SF1");
        click(apply.findViewById(R.id.tv_commit));
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        pickCourier(apply, "京东物流", "德邦物流");
        click(apply.findViewById(R.id.tv_commit));
        waitForToast("该订单当前不能申请退货");

        OrderDetailActivity paid = detail("paid", PAID);
        assertEquals("待发货", text(paid, R.id.tv_order_status));
        // For a paid order the return menu asks how to refund. Commit dials the service line, and
        // cancel opens the online chat.
        shadowOf(paid).clickMenuItem(R.id.action_return);
        View box = latestPopup();
        assertEquals("请选择您申请退款的方式", text(box, R.id.tv_title));
        click(box.findViewById(R.id.tv_commit));
        assertEquals(Intent.ACTION_DIAL, shadowOf(paid).getNextStartedActivity().getAction());

        // Before its details load, the online service line still opens the chat.
        AppHost.offline();
        OrderDetailActivity unloaded = Robolectric.buildActivity(OrderDetailActivity.class,
                intent(OrderDetailActivity.class, "type", "paid", "oid", PAID)).setup().get();
        // The previous chat parameters are kept so the identity check below shows the cancel
        // button started a new chat. Any earlier chat's parameters would not satisfy it.
        Object chatBefore = Ntalker.getInstance().getLastChatParams();
        shadowOf(unloaded).clickMenuItem(R.id.action_return);
        click(latestPopup().findViewById(R.id.tv_cancel));
        assertNotNull(Ntalker.getInstance().getLastChatParams());
        assertFalse(chatBefore == Ntalker.getInstance().getLastChatParams());
    }

    // ------------------------------------------------------------ helpers

    /** The intent a starter builds: extras as name, value pairs (String or int). */
    private static Intent intent(Class<? extends Activity> type, Object... extras) {
        // Reads the varargs as name, value pairs. Integer values become int extras so getIntExtra
        // finds them; any other value is cast to String. An odd count or a value of another type
        // throws.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (int) (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return intent;
    }

    /** The cart's settlement with the seeded cart line, as CartFragment starts it. */
    private static Intent cart() {
        // Builds the cart settlement intent with the cart line ids "1," and type 2.
        return intent(EnsureOrderActivity.class, "ids", "1,", "type", 2);
    }

    private static EnsureOrderActivity checkout(Intent intent) {
        EnsureOrderActivity ensure = Robolectric.buildActivity(EnsureOrderActivity.class, intent).setup().get();
        // The price text starts with "￥" only after the order preview has answered.
        assertTrue(AppHost.waitFor(() -> text(ensure, R.id.tv_price).startsWith("￥")));
        return ensure;
    }

    private static void useFirstCoupon(EnsureOrderActivity ensure) {
        // Opens the coupon list and picks the first selectable coupon. Back then finishes the
        // list, and handBackResult delivers its result to the checkout screen, which applies the
        // discount.
        click(ensure.findViewById(R.id.ll_coupon));
        Activity coupons = AppHost.next(ensure);
        assertTrue(coupons instanceof CouponActivity);
        assertTrue(AppHost.waitFor(() -> first(coupons.getWindow().getDecorView(), R.id.ll_select) != null));
        click(first(coupons.getWindow().getDecorView(), R.id.ll_select));
        coupons.onBackPressed();
        handBackResult(coupons, ensure);
    }

    /**
     * Clicks every row whose name matches, then hands the picker's result back to the form.
     * firstInList checks which courier heads the list.
     */
    private static void pickCourier(ReturnApplyActivity apply, String name, String firstInList) {
        click(apply.findViewById(R.id.rl_express));
        Activity picker = AppHost.next(apply);
        assertTrue(picker instanceof ExpressSelectActivity);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        assertTrue(AppHost.waitFor(() -> list.getChildCount() > 0));
        assertEquals(firstInList, text(list.getChildAt(0), R.id.tv_name));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.tv_name))) {
                click(list.getChildAt(i));
            }
        }
        handBackResult(picker, apply);
    }

    private static OrderPayActivity pay(String no) {
        // Payment and detail screens are returned only after their progress layout shows content.
        return (OrderPayActivity) loaded(Robolectric.buildActivity(OrderPayActivity.class,
                intent(OrderPayActivity.class, "orderId", no)).setup().get());
    }

    private static OrderDetailActivity detail(String type, String no) {
        return (OrderDetailActivity) loaded(Robolectric.buildActivity(OrderDetailActivity.class,
                intent(OrderDetailActivity.class, "type", type, "oid", no)).setup().get());
    }

    private static OrderActivity orders(int tab) {
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, intent(OrderActivity.class, "type", tab)).setup().get();
        // Waits until either rows exist or the empty text shows, so an empty tab does not time
        // out.
        assertTrue(AppHost.waitFor(() -> items(orders) > 0 || AppHost.texts(orders).contains("暂无订单~")));
        return orders;
    }

    private static void tab(OrderActivity orders, int tab) {
        // The tab constants are also the indexes of the tab views inside top_menu.
        click(((ViewGroup) orders.findViewById(R.id.top_menu)).getChildAt(tab));
    }

    private static int items(OrderActivity orders) {
        RecyclerView list = orders.findViewById(R.id.swipe_target);
        // Returns 0 while the adapter is still null, before the first answer.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The shown row of the order with that number, or null. */
    private static View row(OrderActivity orders, String no) {
        // Lets pending work run first. Only rows currently laid out as RecyclerView children are
        // searched, so an order scrolled out of view is not found.
        AppHost.idle(20);
        RecyclerView list = orders.findViewById(R.id.swipe_target);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_order_num).equals("订单号：" + no)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits until the screen's call has answered and its content shows. */
    private static Activity loaded(Activity activity) {
        ProgressLayout progress = activity.findViewById(R.id.progress_layout);
        // isContent turns true once the screen's call has answered and its content replaced the
        // progress view.
        assertTrue(AppHost.waitFor(progress::isContent));
        return activity;
    }

    /** The screen the given one started, once its calls have answered. */
    private static Activity next(Activity from) {
        // peek does not remove the intent, so AppHost.next can still take it after the wait.
        assertTrue(AppHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        return AppHost.next(from);
    }

    /** WeChat opening the app's entry screen with its answer to the pay request. */
    private static void weChatAnswers(int errCode) {
        // Packs a PayResp with the given error code into the extras, next to the message fields
        // the entry screen reads. The checksum extra is filled from a call given the same content,
        // version and package values as the other extras.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(answer);
        String content = "weixin://sendresp";
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", 0x27000D00);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0x27000D00, "com.tencent.mm"));
        // The entry screen must finish itself once it has handled the answer.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
    }

    private static View latestPopup() {
        PopupWindow popup = latestPopupWindow();
        // Fails unless a popup exists and is still showing, so a dismissed popup's views are never
        // clicked.
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static String token() {
        return GlobalParam.getUserToken(RuntimeEnvironment.getApplication());
    }

    /** The tracking number of the logistics page the screen opened. */
    private static String trackingNo(Activity from) {
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("物流详情", web.getStringExtra("title"));
        // Only EXPRESS_URL's length is used, so the URL is expected to start with that prefix. For
        // example, EXPRESS_URL followed by "SF1000000001" yields "SF1000000001".
        return web.getStringExtra("url").substring(HttpUrl.EXPRESS_URL.length());
    }

    private static void shows(Activity activity, String... texts) {
        List<String> shown = AppHost.texts(activity);
        for (String text : texts) {
            // Each text must equal one of the screen's texts exactly, because List.contains
            // compares whole strings. The failure message lists everything that was shown.
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    private static View first(View root, int id) {
        // Depth-first search in child order that returns the root itself when it matches. It
        // returns null when no view in the tree has the id.
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
