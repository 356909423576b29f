/*
 * One cart line whose price, weight and quantity fields are all Strings, plus a selection flag.
 */
package code.hanyu.com.inaxafsapp.bean;

public class CartItemBean {

    public String id;
    public String goods_id;
    public String name;
    public String detail_name;
    public String price;
    public String weight;
    public String thumb;
    public String number;
    /**
     * isCheck starts false, so a new item is unselected until other code sets it.
     */
    public boolean isCheck = false;
    public String material_code;
    public String single_price;
}
