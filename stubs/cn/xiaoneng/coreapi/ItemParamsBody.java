/*
 * Stand-in for Xiaoneng's ItemParamsBody (cn.xiaoneng.coreapi): the customer-service chat is not
 * rebuilt here. The goods part of ChatParamsBody.
 */
package cn.xiaoneng.coreapi;

public class ItemParamsBody {
    public String goods_id;
}
