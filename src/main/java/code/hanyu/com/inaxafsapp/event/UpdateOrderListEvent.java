package code.hanyu.com.inaxafsapp.event;

/*
更新订单列表时发的事件
 */
public class UpdateOrderListEvent {
}
