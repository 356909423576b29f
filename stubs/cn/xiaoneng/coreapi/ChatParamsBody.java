/*
 * Stand-in for Xiaoneng's ChatParamsBody (cn.xiaoneng.coreapi): the customer-service chat is not
 * rebuilt here. Holds the page and goods a chat is started from.
 */
package cn.xiaoneng.coreapi;

public class ChatParamsBody {
    /**
     * Title of the page the chat is started from.
     */
    public String startPageTitle;
    /**
     * Address of the page the chat is started from.
     */
    public String startPageUrl;
    /**
     * The goods the chat is about.
     */
    public ItemParamsBody itemparams = new ItemParamsBody();
}
