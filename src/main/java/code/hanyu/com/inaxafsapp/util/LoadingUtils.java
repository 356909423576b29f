package code.hanyu.com.inaxafsapp.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import code.hanyu.com.inaxafsapp.R;

/**
 * 加载中对话框，同一时间只有一个
 */
public class LoadingUtils {

    private static Dialog loadingDialog;

    /**
     * Shows the loading dialog over the given screen, replacing one that is still open. Only an
     * Activity that is not finishing can hold a dialog; any other context shows nothing.
     */
    public static void show(Context context) {
        dismiss();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setCanceledOnTouchOutside(false);
        loadingDialog = dialog;
        dialog.show();
    }

    /**
     * Safe to call when nothing is showing, and after the screen that held the dialog is gone.
     */
    public static void dismiss() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the window was already removed together with its screen
            }
            loadingDialog = null;
        }
    }
}
