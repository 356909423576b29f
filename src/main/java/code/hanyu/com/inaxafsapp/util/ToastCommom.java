package code.hanyu.com.inaxafsapp.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 统一的Toast提示
 */
public class ToastCommom {

    private static ToastCommom toastCommom;
    private Toast toast;

    private ToastCommom() {
    }

    public static ToastCommom createToastConfig() {
        if (toastCommom == null) {
            toastCommom = new ToastCommom();
        }
        return toastCommom;
    }

    /**
     * The message may be null (a server message that was not sent); nothing is shown then. The
     * previous toast is cancelled so that quick calls do not queue up.
     */
    public void ToastShow(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
