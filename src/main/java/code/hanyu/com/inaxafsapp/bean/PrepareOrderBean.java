/*
 * Bundles order totals, an address, cart items and coupons.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.util.ArrayList;
import java.util.List;

public class PrepareOrderBean {

    public String totalPrice;
    public String totalWeight;
    public String hasAddress;
    public String carriage;
    public AddressBean.ListBean address;
    public List<CartItemBean> goods_list;
    /**
     * coupon is declared as an ArrayList of Parcelable CouponBean, not a plain List.
     */
    public ArrayList<CouponBean> coupon;
}
