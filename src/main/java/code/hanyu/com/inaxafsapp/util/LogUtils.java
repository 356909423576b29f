/*
 * Logs errors tagged by simple class name; null messages log as null.
 */
package code.hanyu.com.inaxafsapp.util;

import android.util.Log;

/**
 * 日志工具类，tag 为调用类的类名
 */
public class LogUtils {

    public static void e(Class<?> clazz, String message) {
        Log.e(clazz.getSimpleName(), String.valueOf(message));
    }
}
