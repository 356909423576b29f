/*
 * One goods entry with product_id, name, image_url and price strings.
 */
package code.hanyu.com.inaxafsapp.bean;

public class HotGoodsBean {

    public String product_id;
    public String name;
    public String image_url;
    public String price;
}
