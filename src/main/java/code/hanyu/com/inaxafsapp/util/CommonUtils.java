/*
 * Small shared helpers: a phone number check, the photo folder, dialling the hotline, and mapping
 * server status codes to icons and role names. Both status mappers compare the code as text, so an
 * unknown or null code falls through to a default instead of throwing.
 */
package code.hanyu.com.inaxafsapp.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.regex.Pattern;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.global.GlobalParam;

/**
 * 通用工具类
 */
public class CommonUtils {

    /**
     * 客服电话
     */
    public static final String KEFU_PHONE = "4000000000";

    /**
     * Compiled once and reused. The number must be exactly 11 digits, starting with 1 and then 3
     * to 9, so a "12" prefix, spaces or a +86 prefix fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 手机号验证: 11 digits starting with 13x..19x.
     */
    public static boolean isMobileNO(String mobiles) {
        // The empty check keeps null away from the matcher.
        return !TextUtils.isEmpty(mobiles) && MOBILE.matcher(mobiles).matches();
    }

    /**
     * Folder the camera writes its photos to; created when missing.
     */
    public static String getPhotoSavePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 拨打客服电话: opens the dialler with the hotline filled in.
     */
    public static void callKeFu(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + KEFU_PHONE));
        activity.startActivity(intent);
    }

    /**
     * 高级顾问申请状态图标: "-2" 未申请, "-1" 没通过, "0" 审核中, "1" 已通过.
     */
    public static int getApply(String seniorApply) {
        if ("1".equals(seniorApply)) {
            return R.drawable.auth_apply_success;
        } else if ("0".equals(seniorApply)) {
            return R.drawable.auth_apply_ing;
        } else if ("-1".equals(seniorApply)) {
            return R.drawable.auth_apply_fail;
        }
        // "-2" and every other value, null included, get the none icon.
        return R.drawable.auth_apply_none;
    }

    /**
     * 身份名称: "-1" 待考试, "0" 初级顾问, "1" 高级顾问, "2" 门店, "3" 服务站.
     */
    public static String getJobStr(String senior) {
        if (senior == null) {
            return "";
        }
        // GlobalParam's store-or-station test runs before the adviser codes; when it passes, "2"
        // reads 门店 and any other code reads 服务站.
        if (GlobalParam.isStoreOrServiceStation(senior)) {
            return "2".equals(senior) ? "门店" : "服务站";
        }
        if ("1".equals(senior)) {
            return "高级顾问";
        } else if ("0".equals(senior)) {
            return "初级顾问";
        } else if ("-1".equals(senior)) {
            return "待考试";
        }
        return "";
    }
}
