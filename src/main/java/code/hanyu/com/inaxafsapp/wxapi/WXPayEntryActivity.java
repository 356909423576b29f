/*
 * Opens an IWXAPI with the app id last stored by WeChatUtils and passes each incoming intent to
 * it. When the SDK does not handle an intent, the screen closes at once. A pay response becomes a
 * PayResultEvent on the default EventBus, and any response, pay or not, closes the screen.
 */
package code.hanyu.com.inaxafsapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import code.hanyu.com.inaxafsapp.event.PayResultEvent;
import code.hanyu.com.inaxafsapp.util.WeChatUtils;

/**
 * 微信支付结果页: WeChat opens it with the pay result; the result is posted as a PayResultEvent
 * (0 paid, 1 failed, 2 cancelled) and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WeChatUtils.getAppId());
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the running activity is
        // reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResultEvent event = new PayResultEvent();
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                event.status = 0;
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                event.status = 2;
            } else {
                // Every error code other than OK and user-cancel is reported as status 1,
                // including any code the SDK adds.
                event.status = 1;
            }
            // The event goes on the default bus, so only subscribers registered there at this
            // moment receive it.
            EventBus.getDefault().post(event);
        }
        finish();
    }
}
