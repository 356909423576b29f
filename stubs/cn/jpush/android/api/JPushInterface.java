/*
 * Stand-in for JPush's JPushInterface (cn.jpush.android.api): the push service is not rebuilt
 * here, so nothing is registered and no message ever arrives. init and setDebugMode only record
 * their call; setAlias keeps the alias and answers success (code 0) through the callback on the
 * main thread, as the service answers after it has stored the alias.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    private static boolean sDebugMode;
    private static boolean sInited;
    private static String sAlias;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        sInited = true;
        if (sDebugMode) {
            Log.d(TAG, "init: no push service here");
        }
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        sAlias = alias;
        if (sDebugMode) {
            Log.d(TAG, "setAlias: " + alias);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, null);
                }
            });
        }
    }

    /**
     * The alias last set (an empty string after logout), or null if none was set.
     */
    public static String getAlias() {
        return sAlias;
    }
}
