/*
 * Groups a message, a banner list, two HotGoodsBean lists (fav and hot) and a TopBean list.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.util.List;

public class HomeBroadCastListBean {

    public String message;
    public List<HomeBannerBean> banner;
    public List<HotGoodsBean> fav;
    public List<HotGoodsBean> hot;
    public List<TopBean> report;
}
