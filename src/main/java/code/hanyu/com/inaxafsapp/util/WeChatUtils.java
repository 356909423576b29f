/*
 * Keeps one process-wide instance that holds the application context. It sends the user token and
 * the order number to the server, and on a 200 reply that carries data it fills a PayReq from the
 * returned fields and passes it to the WeChat app. The app id goes into a static field before the
 * installed check, so it is set even when WeChat is missing and nothing is sent. Calls follow one
 * order: wechatPay first, then WXPayEntryActivity reads that id through getAppId.
 */
package code.hanyu.com.inaxafsapp.util;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.bean.WechatResultBean;
import code.hanyu.com.inaxafsapp.global.GlobalApplication;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;

/**
 * 微信支付工具类: asks the server for the pay parameters of an order and hands them to WeChat.
 * The result comes back through wxapi.WXPayEntryActivity as a PayResultEvent.
 */
public class WeChatUtils {

    private static WeChatUtils weChatUtils;

    /**
     * The app id of the last payment request; WXPayEntryActivity opens its IWXAPI with it.
     */
    private static String appId = "";

    private Context mContext;

    private WeChatUtils(Context context) {
        // The application context is kept instead of the passed one, so the long-lived instance
        // does not keep a screen alive.
        mContext = context.getApplicationContext();
    }

    public static WeChatUtils getInstance(Context context) {
        // Only the first caller's context builds the instance; later calls return that instance
        // and ignore their context.
        if (weChatUtils == null) {
            weChatUtils = new WeChatUtils(context);
        }
        return weChatUtils;
    }

    public static String getAppId() {
        return appId;
    }

    public void wechatPay(final Activity activity, String outTradeNo) {
        new RxHttp<BaseResult<WechatResultBean>>().send(ApiManager.getService().wxpay(GlobalParam.getUserToken(activity), outTradeNo),
                new Response<BaseResult<WechatResultBean>>(activity, true) {
                    @Override
                    public void onNext(BaseResult<WechatResultBean> result) {
                        // The base Response handling runs first, then the reply code decides what
                        // happens.
                        super.onNext(result);
                        // Only code 200 with parameters starts WeChat; otherwise the server's
                        // message is shown.
                        if (result.code == 200 && result.data != null) {
                            sendPayReq(activity, result.data);
                        } else {
                            ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext, result.message);
                        }
                    }
                });
    }

    private void sendPayReq(Activity activity, WechatResultBean bean) {
        // Set before the installed check, so getAppId reflects the latest server reply even when
        // no request goes out.
        appId = bean.getAppid();
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId, true);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            ToastCommom.createToastConfig().ToastShow(activity, "请先安装微信");
            return;
        }
        PayReq req = new PayReq();
        // Every request field is copied unchanged from the server reply; nothing is computed on
        // the client.
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        api.sendReq(req);
    }
}
