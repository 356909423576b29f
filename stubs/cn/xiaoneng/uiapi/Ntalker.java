/*
 * Stand-in for Xiaoneng's Ntalker (cn.xiaoneng.uiapi), the customer-service chat SDK: there is no
 * chat server here, so no chat screen opens. Each call is recorded (site, logged-in user, the last
 * chat request) and answers 0, the SDK's success code, so the app's code can be seen to reach it.
 */
package cn.xiaoneng.uiapi;

import android.content.Context;
import android.util.Log;

import cn.xiaoneng.coreapi.ChatParamsBody;

public class Ntalker {
    private static final String TAG = "Ntalker";

    private static Ntalker instance;

    private String siteId;
    private String userId;
    private String lastSettingId;
    private ChatParamsBody lastChatParams;

    public static synchronized Ntalker getInstance() {
        if (instance == null) {
            instance = new Ntalker();
        }
        return instance;
    }

    public int initSDK(Context context, String siteId, String sdkKey) {
        this.siteId = siteId;
        return 0;
    }

    public int login(String userId, String userName, int userLevel) {
        this.userId = userId;
        return 0;
    }

    public int logout() {
        userId = null;
        return 0;
    }

    /**
     * Records the request; with no chat server nothing is opened.
     */
    public int startChat(Context context, String settingId, String groupName, String kefuId,
                         String kefuName, ChatParamsBody chatParams) {
        lastSettingId = settingId;
        lastChatParams = chatParams;
        Log.d(TAG, "startChat " + settingId + ": " + (chatParams == null ? null
                : chatParams.startPageTitle + ", goods " + chatParams.itemparams.goods_id)
                + " (no chat server here)");
        return 0;
    }

    /**
     * The logged-in user, or null after logout.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * The parameters of the last startChat call, or null if none was made.
     */
    public ChatParamsBody getLastChatParams() {
        return lastChatParams;
    }
}
