package code.hanyu.com.inaxafsapp.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import code.hanyu.com.inaxafsapp.R;

/**
 * PopupWindow 工具类: shown popups dim the window and give it back full opacity when dismissed.
 */
public class PopupUtils {

    private static final float DIM_ALPHA = 0.5f;

    public interface OnMessageDismissListener {
        void onDismiss();
    }

    public static PopupWindow showViewAtCenter(Context context, View view, Window window, View parent) {
        return showViewAtCenter(context, view, window, parent, null);
    }

    public static PopupWindow showViewAtCenter(Context context, View view, final Window window, View parent,
                                               final OnMessageDismissListener listener) {
        PopupWindow popupWindow = createPopup(view, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(window, 1f);
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        backgroundAlpha(window, DIM_ALPHA);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    /**
     * Full width, slides in from the bottom of the screen.
     */
    public static PopupWindow showViewAtBottom(Context context, View view, final Window window, View parent) {
        PopupWindow popupWindow = createPopup(view, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(window, 1f);
            }
        });
        backgroundAlpha(window, DIM_ALPHA);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    /**
     * Created and the window dimmed, but not shown: the caller shows it where it wants and
     * restores the alpha in its own dismiss listener.
     */
    public static PopupWindow getPopupNoAnim(Context context, View view, Window window) {
        PopupWindow popupWindow = createPopup(view, ViewGroup.LayoutParams.WRAP_CONTENT);
        backgroundAlpha(window, DIM_ALPHA);
        return popupWindow;
    }

    public static void backgroundAlpha(Window window, float alpha) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    private static PopupWindow createPopup(View view, int width) {
        PopupWindow popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // a background is needed for outside touches and Back to dismiss the popup
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        return popupWindow;
    }
}
