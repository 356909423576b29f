/*
 * Static helpers for the signed-in user's session data and for image loading. The getters and
 * setters persist strings and flags through SharedPreferencesUtil under fixed keys. Nearly all of
 * them use GlobalApplication.mContext, so the Application must already be created. The load
 * methods wrap Glide. Most prepend ApiManager.getImageUrl() to a relative path and show
 * goods_default while loading or on error, while loadRecommentImg and loadProductImgNoUrl take
 * full URLs. sava is the single call that stores every login field that other code reads later,
 * including the EC id that Constant.getLastUrl uses.
 */
package code.hanyu.com.inaxafsapp.global;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import code.hanyu.com.inaxafsapp.R;
import code.hanyu.com.inaxafsapp.bean.LoginBean;
import code.hanyu.com.inaxafsapp.http.ApiManager;
import code.hanyu.com.inaxafsapp.http.HttpUrl;
import code.hanyu.com.inaxafsapp.ui.login.LoginActivity;
import code.hanyu.com.inaxafsapp.util.SharedPreferencesUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.Locale;

public class GlobalParam {
    /**
     * Passed together with XN_KEY to the Ntalker SDK's initSDK in GlobalApplication.onCreate.
     */
    public static final String XN_ID = "YOUR_XN_ID";
    public static final String XN_KEY = "YOUR_XN_KEY";
    public static final String XN_SETTING_ID = "YOUR_XN_SETTING_ID";
    public static final String KF_NAME = "demokefu";
    public static final String SKILL_GROUP_NAME="shouqian";
    public static final String PAY_PASSWORD_OPEN = "1";
    public static final String PAY_PASSWORD_CLOSE = "0";
    public static final String CATEGORY_CACHE = "category_cache";
    public static final int PAY_PASSWORD_MONEY = 100;

    public static void loadCaptchaPic(ImageView imageView) {
        // Disk and memory caching are both off, so each call fetches a fresh captcha from the same
        // URL instead of showing a stale cached picture.
        Glide.with(GlobalApplication.mContext)
                .load(ApiManager.getBaseUrl() + HttpUrl.IMAGE_CODE)
                .diskCacheStrategy(DiskCacheStrategy.NONE)//关闭disk缓存
                .skipMemoryCache(true)
                .into(imageView);
    }

    //存储保存user_token
    public static void saveUserToken(String userToken) {
        SharedPreferencesUtil.saveStringData(GlobalApplication.mContext, Constant.USER_TOKEN, userToken);
    }

    //获取保存的user_token
    public static String getUserToken(Context context) {
        String userToken = SharedPreferencesUtil.getStringData(GlobalApplication.mContext, Constant.USER_TOKEN, "");
        // An empty stored token means no one is signed in, so the login screen is started. The
        // empty token is still returned, so callers must not treat it as valid. context starts the
        // activity without FLAG_ACTIVITY_NEW_TASK, so it should be an Activity.
        if (TextUtils.isEmpty(userToken)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
        return userToken;
    }

    public static void sava(LoginBean bean) {
        // Stores the token, user id, EC id and role (taken from bean.senior), each under its own
        // preference key.
        saveUserToken(bean.user_token);
        saveUserId(bean.id);
        saveUserECId(bean.ec_id);
        saveRole(bean.senior);
    }

    //存储保存user_id
    public static void saveUserId(String userId) {
        // These keys are literal strings here, while the token and first-login keys come from
        // Constant. Each getter must use the same key as its setter.
        SharedPreferencesUtil.saveStringData(GlobalApplication.mContext, "inax_userId", userId);
    }

    //获取保存的user_id
    public static String getUserId() {
        String userId = SharedPreferencesUtil.getStringData(GlobalApplication.mContext, "inax_userId", "");
        return userId;
    }


    public static void saveRole(String senior) {
        SharedPreferencesUtil.saveStringData(GlobalApplication.mContext, "inax_senior", senior);
    }

    public static String getRole() {
        String roleId = SharedPreferencesUtil.getStringData(GlobalApplication.mContext, "inax_senior", "");
        return roleId;
    }

    public static void saveApply(String roleId) {
        SharedPreferencesUtil.saveStringData(GlobalApplication.mContext, "inax_apply_role", roleId);
    }

    public static String getApply() {
        // Passes "-2" as the default, unlike the other string getters here, which pass an empty
        // string.
        String roleId = SharedPreferencesUtil.getStringData(GlobalApplication.mContext, "inax_apply_role", "-2");
        return roleId;
    }

    public static void saveUserECId(String userECId) {
        SharedPreferencesUtil.saveStringData(GlobalApplication.mContext, "inax_userECId", userECId);
    }

    public static String getUserECId() {
        String userECId = SharedPreferencesUtil.getStringData(GlobalApplication.mContext, "inax_userECId", "");
        return userECId;
    }

    public static void saveFirstLogin(Boolean firstLogin) {
        SharedPreferencesUtil.saveBooleanData(GlobalApplication.mContext, Constant.FIRST_LOGIN, firstLogin);
    }

    public static Boolean getFirstLogin(Context context) {
        // Passes false as the default, whereas isFirstOpen passes true.
        Boolean firstLogin = SharedPreferencesUtil.getBooleanData(GlobalApplication.mContext, Constant.FIRST_LOGIN, false);
        return firstLogin;
    }

    //获取是否打开引导页
    public static Boolean isFirstOpen(Context context) {
        Boolean isFirstOpen = SharedPreferencesUtil.getBooleanData(GlobalApplication.mContext, "firstOpen", true);
        return isFirstOpen;
    }

    public static void setFirstOpen(Context context, boolean isFirstOpen) {
        // Unlike its getter, this writes through the context it is given, not mContext.
        SharedPreferencesUtil.saveBooleanData(context, "firstOpen", isFirstOpen);
    }

    //语言
    public static String getLanguage() {
        return "0";
    }

    public static String getImageUrl(String image) {
        return "";
    }

    //保存用户头像路径
    public static void saveAvatarUrl(String url) {
        SharedPreferencesUtil.saveStringData(GlobalApplication.mContext, "avatarUrl", url);
    }

    //获取用户头像路径
    public static String getAvatarUrl() {
        String url = SharedPreferencesUtil.getStringData(GlobalApplication.mContext, "avatarUrl", "");
        return url;
    }

    //保存用户昵称
    public static void saveNickname(String nickname) {
        SharedPreferencesUtil.saveStringData(GlobalApplication.mContext, "nickname", nickname);
    }

    //获取用户昵称
    public static String getNickname() {
        String nickname = SharedPreferencesUtil.getStringData(GlobalApplication.mContext, "nickname", "");
        return nickname;
    }

    public static boolean isZh() {
        // getLanguage holds no region, so zh-CN and zh-TW both give "zh" and make this return
        // true.
        Locale locale = GlobalApplication.mContext.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh")) {
            return true;
        }
        return false;
    }

    public static boolean isStoreOrServiceStation(String userType) {
        // Returns true only for exactly "2" or "3". A null userType throws NullPointerException,
        // because equals is called on it.
        if (userType.equals("2") || userType.equals("3")) {
            return true;
        }
        return false;
    }


    public static void loadAvatar(final Context context, String avatar, final ImageView view) {
        // Loads avatar below the image prefix as a bitmap, centre-cropped, with avatar_default as
        // both the placeholder and the error image.
        Glide.with(context)
                .load(ApiManager.getImageUrl() + avatar)
                .asBitmap()
                .centerCrop()
                .error(R.drawable.avatar_default)
                .placeholder(R.drawable.avatar_default)
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overriding setResource replaces the decoded bitmap with a circular
                        // RoundedBitmapDrawable, so the avatar shows round instead of square.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        view.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    public static void loadNoPlaceHolderImg(Context context, String url, ImageView view) {
        // Sets no placeholder or error drawable, unlike loadProductImg.
        Glide.with(context).load(ApiManager.getImageUrl() + url)
                .into(view);
    }

    public static void loadProductImg(Context context, String url, ImageView view) {
        Glide.with(context).load(ApiManager.getImageUrl() + url)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into(view);
    }

    //加载网络图片推荐
    public static void loadRecommentImg(Context context, String url, ImageView view) {
        // url is used exactly as given, with no prefix added, so it must already be a complete
        // address.
        Glide.with(context).load(url)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into(view);
    }

    //加载完整地址的网络图片，不拼接图片前缀
    public static void loadProductImgNoUrl(Context context, String url, ImageView view) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into(view);
    }

    //加载网络图片不要动画
    public static void loadProductImgNoAnim(Context context, String url, ImageView view) {
        // Identical to loadProductImg except that dontAnimate turns off Glide's crossfade.
        Glide.with(context).load(ApiManager.getImageUrl() + url)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .dontAnimate()
                .into(view);
    }

    //banner图片加载
    public static void loadBannerImage(String url, ImageView view) {

        // Uses the application context, so the request is tied to the application lifecycle rather
        // than to an activity's.
        Glide.with(GlobalApplication.mContext).load(ApiManager.getImageUrl() + url)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .dontAnimate()
                .into(view);
    }

    //加载审核图片
    public static void loadVeriImage(String url, ImageView view) {
        // Any url containing "avatar.png" is loaded exactly as given, with no prefix, placeholder
        // or animation setting. Every other url is treated as relative to the image prefix. A null
        // url throws at contains.
        if (url.contains("avatar.png")) {
            Glide.with(GlobalApplication.mContext).load(url).into(view);
        } else {
            Glide.with(GlobalApplication.mContext).load(ApiManager.getImageUrl() + url)
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .dontAnimate()
                    .into(view);
        }
    }
}
