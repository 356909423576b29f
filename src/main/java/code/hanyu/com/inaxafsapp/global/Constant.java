/*
 * Holds fixed page addresses and preference keys, and builds web-page URLs that end in a query
 * identifying the current user. Each builder appends getLastUrl, which reads the stored EC id from
 * GlobalParam and pairs it with the MD5 hex digest of that id. The URLs therefore reflect whatever
 * id is stored when they are built, so they should be built after login has saved it.
 */
package code.hanyu.com.inaxafsapp.global;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Constant {
    public static final String H5_PLATFROM_INTRODUCE = "https://app.tilestore.example/app.php/login/trade_assess";
    public static final String H5_ILLEGAL_REGALUTION = "https://app.tilestore.example/app.php/login/break_rules";
    public static final String H5_SERVICE_STANDRD = "https://app.tilestore.example/app.php/login/format_service";
    public static final String REGISTER_NAME = "示例注册协议";
    public static final String REGISTER_SETTEMENT = "https://app.tilestore.example/app.php/login/register_rule"; //注册结算规则
    public static final String ERROR = "-1";
    /**
     * Preference key under which GlobalParam stores the login token.
     */
    public static final String USER_TOKEN = "inax_user_token";
    public static final String FIRST_LOGIN = "inax_first_login";
    public static final String ABOUT_US = "https://app.tilestore.example/app.php/login/about_us";
    public static final String STUDY_VIDEO = "https://app.tilestore.example/app.php/login/video";
    public static final String SERVER = "https://www.tilestore.example";

    public static String getINAXUrl() {
        return SERVER + "/wap/" + getLastUrl();
    }

    public static String getPurcharUrl() {
        return SERVER + "/index.php/wap/gallery/master_order.html" + getLastUrl();
    }

    public static String getECGoodsDetaiUrl(String goodsId) {
        return SERVER + "//wap/product-" + goodsId + ".html" + getLastUrl();
    }

    public static String getECHotGoodsMoreUrl(String goodsId) {
        return SERVER + "/index.php/wap/gallery/hot.html" + getLastUrl();

    }

    public static String getECFavGoodsMoreUrl(String goodsId) {
        return SERVER + "/index.php/wap/gallery/fav.html" + getLastUrl();

    }


    /**
     * Yields "?master_id=<id>&token=<md5 of id>", reading the stored id twice. Because it starts
     * with "?", callers append it directly after a path that has no query of its own.
     */
    public static String getLastUrl() {
        return "?master_id=" + GlobalParam.getUserECId() + "&token=" + md5(GlobalParam.getUserECId());
    }

    /**
     * Returns the lowercase hexadecimal MD5 digest of the UTF-8 bytes of in. A null in throws
     * NullPointerException at getBytes.
     */
    public static String md5(final String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(in.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        byte[] hash = digest.digest();
        int len = hash.length;
        // MD5 always produces 16 bytes, so the capacity of 32 fits the two hex characters each
        // byte needs.
        StringBuilder sb = new StringBuilder(len << 1);
        for (int i = 0; i < len; i++) {
            // Masking with 0xff maps signed bytes onto 0 to 255, and values below 16 get a leading
            // zero. For example, 0x0a becomes "0a" and -1 becomes "ff", so every byte gives
            // exactly two characters.
            if ((hash[i] & 0xff) < 0x10) sb.append("0");
            sb.append(Integer.toHexString(hash[i] & 0xFF));
        }
        return sb.toString();
    }
}
