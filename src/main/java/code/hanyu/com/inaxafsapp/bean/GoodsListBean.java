/*
 * Holds a list of GoodsBean records in one public field.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.util.List;

public class GoodsListBean {

    public List<GoodsBean> list;
}
