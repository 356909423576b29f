package code.hanyu.com.inaxafsapp.event;

/*
删除/添加收藏
 */
public class UpdateCollectListEvent {
}
