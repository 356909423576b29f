/*
 * Application subclass that, at startup, publishes the app context and the default display size in
 * pixels as static fields. It also creates a Handler and initialises JPush in debug mode and the
 * Ntalker SDK with GlobalParam's credentials. Static helpers such as GlobalParam read mContext, so
 * they work only after onCreate has run.
 */
package code.hanyu.com.inaxafsapp.global;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.xiaoneng.uiapi.Ntalker;

public class GlobalApplication extends Application {

    public static Context mContext;
    public static int mScreenHeight;
    public static int mScreenWidth;
    private static Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        mScreenHeight = display.getHeight();
        mScreenWidth = display.getWidth();
        mHandler = new Handler();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        Ntalker.getInstance().initSDK(this, GlobalParam.XN_ID, GlobalParam.XN_KEY);

    }

    /**
     * Posts r to mHandler, which onCreate creates on the main thread. If this runs before
     * onCreate, a Handler is created here on the calling thread's Looper instead.
     */
    public static void runOnUIThread(Runnable r) {
        if (mHandler == null)
            mHandler = new Handler();
        mHandler.post(r);
    }
}
