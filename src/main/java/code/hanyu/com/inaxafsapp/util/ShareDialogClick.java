/*
 * Shares a title, text, link and image to WeChat chat, WeChat Moments, QQ or QZone through
 * ShareSDK when the share dialog reports a tap. Callers fill the public fields, directly or
 * through the chainable setters, before a tap handler reads them. Each handler copies the fields
 * into that platform's ShareParams and registers this object for the result. The constructor
 * copies a bundled logo into internal storage so any share without its own logo URL can attach
 * that file through the static LOGO_IMG_PATH.
 */
package code.hanyu.com.inaxafsapp.util;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import code.hanyu.com.inaxafsapp.global.GlobalApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * function:分享弹窗时实现窗口内部的点击事件，默认执行分享操作
 */

public class ShareDialogClick implements ShareDialog.ShareDialogOnclickListener, PlatformActionListener {

    /**
     * Share content read by the tap handlers at tap time, so changes made after construction still
     * take effect; empty strings are passed through to the platform as they are.
     */
    public String shareTitle = "";
    public String shareTitleUrl = "";
    public String shareLogoUrl = "";
    public String shareText = "";
    public String shareImageUrl = "http://www.someserver.com/测试图片网络地址.jpg";
    public String shareSite = "";
    public String shareSiteUrl = "";
    /**
     * Passed unchanged to every platform's share parameters; setShareType overrides it.
     */
    public int shareType = 4;

    /**
     * Runs copyLogo before any handler can read LOGO_IMG_PATH; GlobalApplication.mContext must
     * already be set, or copyLogo fails with a NullPointerException.
     */
    public ShareDialogClick() {
        copyLogo();
    }

    public ShareDialogClick setShareTitle(String title) {
        this.shareTitle = title;
        return this;
    }

    public ShareDialogClick setShareContent(String content) {
        this.shareText = content;
        return this;
    }

    /**
     * One URL feeds two fields: QQ and QZone use shareTitleUrl as the title link and shareSiteUrl
     * as the site link, while the WeChat handlers send shareSiteUrl as their url.
     */
    public ShareDialogClick setShareUrl(String shareUrl) {
        this.shareTitleUrl = shareUrl;
        this.shareSiteUrl = shareUrl;
        return this;
    }

    /**
     * @param shareLogoUrl 分享时LOGO路径，不传使用默认路径
     */
    public ShareDialogClick setShareLogoUrl(String shareLogoUrl) {
        // An empty or null value here makes every handler fall back to the local file at
        // LOGO_IMG_PATH.
        this.shareLogoUrl = shareLogoUrl;
        return this;
    }

    public ShareDialogClick setShareType(int type) {
        this.shareType = type;
        return this;
    }

    @Override
    public void momentsOnclick() {

        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.title = shareTitle;
        // A remote logo goes in imageUrl and the copied local file goes in imagePath; only one of
        // the two is set per share.
        if (TextUtils.isEmpty(shareLogoUrl)) {
            sp.imagePath = LOGO_IMG_PATH;
        } else {
            sp.imageUrl = shareLogoUrl;
        }
        sp.url = shareSiteUrl;
        sp.setText(shareText);
        sp.shareType = shareType;
        sp.setGroupId("4");
        Platform weChatMoments = ShareSDK.getPlatform (WechatMoments.NAME);
        // Registering this object routes the share result to onComplete, onError or onCancel
        // below.
        weChatMoments.setPlatformActionListener(this);
        weChatMoments.share(sp);

    }

    @Override
    public void QQOnclick() {

        // Unlike the WeChat handlers, QQ also gets the title link, site name and site URL.
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(shareTitle);
        sp.setTitleUrl(shareTitleUrl); // 标题的超链接
        sp.setText(shareText);
        if (TextUtils.isEmpty(shareLogoUrl)) {
            sp.imagePath = LOGO_IMG_PATH;
        } else {
            sp.imageUrl = shareLogoUrl;
        }
        sp.setSite(shareSite);
        sp.setSiteUrl(shareSiteUrl);
        sp.setShareType(shareType);
        Platform qq = ShareSDK.getPlatform (QQ.NAME);
        qq.setPlatformActionListener(this);
        qq.share(sp);

    }

    @Override
    public void SinaOnclick() {

    }

    @Override
    public void WechatOnclick() {

        // Builds the same parameters as momentsOnclick, without the group id.
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.title = shareTitle;
        if (TextUtils.isEmpty(shareLogoUrl)) {
            sp.imagePath = LOGO_IMG_PATH;
        } else {
            sp.imageUrl = shareLogoUrl;
        }
        sp.url = shareSiteUrl;
        sp.setText(shareText);
        sp.shareType = shareType;
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this);
        wechat.share(sp);

    }

    @Override
    public void TencentOnclick() {

    }

    @Override
    public void QZoneOnclick() {

        // Fills the same fields as QQOnclick but sends them to the QZone platform.
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.setTitle(shareTitle);
        sp.setTitleUrl(shareTitleUrl); // 标题的超链接
        sp.setText(shareText);
        if (TextUtils.isEmpty(shareLogoUrl)) {
            sp.imagePath = LOGO_IMG_PATH;
        } else {
            sp.imageUrl = shareLogoUrl;
        }
        sp.setSite(shareSite);
        sp.setSiteUrl(shareSiteUrl);
        sp.setShareType(shareType);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(this);
        qzone.share(sp);
    }

    /**
     * The three result callbacks only log, so the dialog gets no feedback on whether the share
     * succeeded.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        Log.e("shareSDK", "返回");
    }


    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        Log.e("shareSDK", "完成");
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Log.e("shareSDK", "错误");

    }

    // 拷贝默认logo 到内部存储
    public static String LOGO_IMG_PATH;
    /**
     * Copies the logo.png asset to files/logo.png once; if that file already exists, the asset is
     * still opened but nothing is written.
     */
    private void copyLogo() {
        // The path is set before the copy is tried, so it stays set even when the copy fails and
        // no file exists there.
        LOGO_IMG_PATH = GlobalApplication.mContext.getFilesDir().getAbsolutePath() + "/logo.png";
        AssetManager am = GlobalApplication.mContext.getAssets();
        InputStream logo = null;
        FileOutputStream fos = null;
        try {
            logo = am.open("logo.png");
            File file = new File(LOGO_IMG_PATH);
            if (!file.exists()) {
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = logo.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (logo != null) {
                try {
                    logo.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
