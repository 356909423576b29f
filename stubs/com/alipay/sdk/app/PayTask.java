/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app): billing. No payment service exists here, so
 * payV2 always answers unpaid (resultStatus "4000", payment failed) and never success; it has no
 * way to be told otherwise. Only a test may make it answer paid, by code that lies among the
 * tests (for example a Robolectric shadow of this class).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * The activity the payment screen would be shown over; there is none to show here.
     */
    public PayTask(Activity activity) {
    }

    /**
     * @param orderInfo the signed order string from the server
     * @param isShowPayLoading whether the payment service would show its loading screen
     * @return resultStatus, result and memo, as the payment service answers them
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "没有支付服务，订单未支付");
        return result;
    }
}
