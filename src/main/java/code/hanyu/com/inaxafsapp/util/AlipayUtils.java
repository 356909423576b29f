/*
 * Runs an Alipay payment for a set of order ids and reports the outcome through a callback.
 * alipay() first asks the app server, through ApiManager and RxHttp, for the payment parameters.
 * On a 200 code it hands them to the Alipay PayTask on a new thread. The result map travels back
 * as a Message to mHandler, which maps the status to one of the three OnPayListener methods. The
 * listener and handler are instance state shared by both steps, and release() clears them together
 * with the shared instance.
 */
package code.hanyu.com.inaxafsapp.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import code.hanyu.com.inaxafsapp.bean.AlipayResult;
import code.hanyu.com.inaxafsapp.bean.BaseResult;
import code.hanyu.com.inaxafsapp.global.GlobalApplication;
import code.hanyu.com.inaxafsapp.global.GlobalParam;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.Response;
import code.hanyu.com.inaxafsapp.http.RxHttp;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝工具类
 */

public class AlipayUtils {

    /**
     * Message.what tag that handleMessage turns into a listener call; a message with any other tag
     * is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private static AlipayUtils alipayUtils;

    /**
     * Lazily creates the shared instance; after release() the next call builds a new object, with
     * a new handler.
     */
    public static AlipayUtils getInstance() {
        if (alipayUtils == null) {
            alipayUtils = new AlipayUtils();
        }
        return alipayUtils;
    }

    private OnPayListener onPayListener;



    /**
     * Activity context 上下文
     */
    public void alipay(final Activity context, String oids, OnPayListener onPayListener) {
        // Kept in a field rather than passed along, so a second alipay() call made before the
        // first result arrives sends both results to the newer listener.
        this.onPayListener = onPayListener;
        RxHttp<BaseResult<AlipayResult>> http = new RxHttp<>();
        http.send(ApiManager.getService().alipay(GlobalParam.getUserToken(context),oids)
                , new Response<BaseResult<AlipayResult>>(context,true) {
                    @Override
                    public void onNext(BaseResult<AlipayResult> baseResult) {
                        super.onNext(baseResult);
                        // Only code 200 starts the SDK; any other code shows the server's desc as
                        // a toast, and no listener method is called.
                        if(baseResult.code==200){
                            final Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // payV2 blocks until the user leaves the Alipay flow, which is
                                    // why this runs on its own thread rather than the caller's.
                                    PayTask alipay = new PayTask(context);
                                    Map<String, String> result = alipay.payV2(baseResult.data.param, true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    // The result map is handed to mHandler so the listener is
                                    // called on the handler's thread, not on the payment thread.
                                    // After release() there is no handler and the result is dropped.
                                    Handler handler = mHandler;
                                    if (handler != null) {
                                        handler.sendMessage(msg);
                                    }

                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }else{
                            ToastCommom.createToastConfig().ToastShow(GlobalApplication.mContext,baseResult.desc);
                        }

                    }
                });

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * listener callbacks arrive on that thread.
     */
    private  Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                       if(onPayListener!=null){
                           onPayListener.onPaySuccess();
                       }

                    } else if(TextUtils.equals(resultStatus,"8000")){
                       if(onPayListener!=null){
                           onPayListener.onPayWait(); //正在处理中
                       }

                    }else  {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if(onPayListener!=null){
                            onPayListener.onPayFail();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public interface  OnPayListener{
        void  onPaySuccess();
        void  onPayFail();
        void  onPayWait();
    }


    /**
     * After this, getInstance() returns a fresh object, while this one can no longer reach a
     * listener.
     */
    public void release(){
        mHandler = null;
        onPayListener = null;
        alipayUtils = null;
    }



}
