/*
 * Stand-in for ShareSDK's Wechat platform (微信好友, cn.sharesdk.wechat.friends): social
 * sharing is not rebuilt here and no such client exists, so share() reports an error to the
 * listener.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
