package code.hanyu.com.inaxafsapp.event;

/*
更新我的界面
 */
public class UpdateMineEvent {
}
