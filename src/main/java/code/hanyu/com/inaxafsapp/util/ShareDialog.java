/*
 * A share dialog anchored to the bottom of the screen that routes each platform button to one
 * method of a ShareDialogOnclickListener. The constructor creates a ShareDialogClick and uses it
 * as that listener. getDialogClick returns that same object, so callers can set up what is shared
 * before the user taps. onCreate sets the window size and button listeners. onClick closes the
 * dialog first and then dispatches.
 */
package code.hanyu.com.inaxafsapp.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import code.hanyu.com.inaxafsapp.R;

/**
 * 分享弹窗: one button per platform; a click dismisses the dialog and calls the listener, by
 * default a ShareDialogClick that does the sharing.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private ShareDialogClick dialogClick;
    private ShareDialogOnclickListener listener;

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        dialogClick = new ShareDialogClick();
        // The listener and the object returned by getDialogClick are one instance, so settings
        // made through getDialogClick reach the clicks.
        listener = dialogClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width along the bottom; the theme passed to the constructor supplies the rest
            // of the window style.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        findViewById(R.id.tv_share_moments).setOnClickListener(this);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_qzone).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    /**
     * The default click handler, to fill in what is shared.
     */
    public ShareDialogClick getDialogClick() {
        return dialogClick;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the switch, so the cancel button, which has no case, only closes the
        // dialog.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_share_wechat:
                listener.WechatOnclick();
                break;
            case R.id.tv_share_moments:
                listener.momentsOnclick();
                break;
            case R.id.tv_share_qq:
                listener.QQOnclick();
                break;
            case R.id.tv_share_qzone:
                listener.QZoneOnclick();
                break;
        }
    }

    /**
     * Each platform button in the layout calls one of these methods after the dialog has closed.
     */
    public interface ShareDialogOnclickListener {
        void momentsOnclick();

        void QQOnclick();

        void SinaOnclick();

        void WechatOnclick();

        void TencentOnclick();

        void QZoneOnclick();
    }
}
