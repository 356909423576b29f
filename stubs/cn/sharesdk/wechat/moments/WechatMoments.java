/*
 * Stand-in for ShareSDK's WechatMoments platform (微信朋友圈, cn.sharesdk.wechat.moments): social
 * sharing is not rebuilt here and no such client exists, so share() reports an error to the
 * listener.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }

    public static class ShareParams extends Platform.ShareParams {
        public String groupId;

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }
}
