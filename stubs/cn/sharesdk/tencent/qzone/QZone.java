/*
 * Stand-in for ShareSDK's QZone platform (QQ空间, cn.sharesdk.tencent.qzone): social
 * sharing is not rebuilt here and no such client exists, so share() reports an error to the
 * listener.
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
