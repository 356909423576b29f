package code.hanyu.com.inaxafsapp.event;

/*
添加编辑地址时发的事件
 */
public class UpdateAddressListEvent {
}
