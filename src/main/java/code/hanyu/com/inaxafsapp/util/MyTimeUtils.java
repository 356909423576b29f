package code.hanyu.com.inaxafsapp.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化，服务器时间为秒级时间戳字符串
 */
public class MyTimeUtils {

    /**
     * 秒级时间戳 → "yyyy-MM-dd"; null or non-numeric text gives "".
     */
    public static String getnormalStrTime(String seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /**
     * 秒级时间戳 → "yyyy-MM-dd HH:mm", the same shape the time picker writes, so the text can be sent
     * back as it is.
     */
    public static String getnormalStrTime2(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * 当前时间，用于下拉刷新的更新时间
     */
    public static String getStringDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String format(String seconds, String pattern) {
        if (seconds == null) {
            return "";
        }
        try {
            long time = Long.parseLong(seconds.trim()) * 1000L;
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
