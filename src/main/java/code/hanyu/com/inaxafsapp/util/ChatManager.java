/*
 * Opens a customer-service chat through the Ntalker SDK, seeding it with a start page title, URL
 * and product id, and logs the int code that startChat returns.
 */
package code.hanyu.com.inaxafsapp.util;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

public class ChatManager {

    public static void openChatActivity(Context context,String title,String url,String productId) {

        ChatParamsBody chatparams=new ChatParamsBody();
        chatparams.startPageTitle=title;
        chatparams.startPageUrl=url;
        chatparams.itemparams.goods_id=productId;
        int result= Ntalker.getInstance().startChat(context, "YOUR_SETTING_ID", null, null, null, chatparams);
        LogUtils.e(ChatManager.class,"result:"+result);
    }

}
