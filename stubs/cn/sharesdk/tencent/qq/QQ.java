/*
 * Stand-in for ShareSDK's QQ platform (QQ好友, cn.sharesdk.tencent.qq): social
 * sharing is not rebuilt here and no such client exists, so share() reports an error to the
 * listener.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
