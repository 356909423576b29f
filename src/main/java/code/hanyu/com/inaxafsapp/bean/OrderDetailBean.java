/*
 * Holds one order's details in info, including a nested address record and a list of goods
 * records. Every class here implements Serializable, because Java serialization needs this for
 * each object in the graph; if a nested class dropped it, serializing the order would fail with
 * NotSerializableException. All amounts and times are Strings.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {


    public InfoBean info;

    public static class InfoBean  implements Serializable{

        public String id;
        public String user_id;
        public String total_price;
        public String message;
        public String price;
        public String carriage;
        public String status;
        public String ctime;
        public String pay_time;
        public String invoice_type;
        public String invoice_header;
        public String get_time;
        public String is_return;
        public String finish_time;
        public String return_time;
        public String apply_time;
        public String logistics_company;
        public String logistics_order_id;
        public String return_logistics_company;
        public String return_logistics_order_id;
        public String update_time;
        public String coupon;
        public String coupon_price;
        public String out_trade_no;
        /**
         * address_detail is a nested object while hasAddress is a separate String; nothing here
         * keeps the two consistent.
         */
        public AddressDetailBean address_detail;
        public String hasAddress;
        public String refund_money;
        public String sync_time;
        public String old_trade_no;
        public String create_date;
        /**
         * Declared as List, not a concrete type, so serialization works only if the list object
         * actually held implements Serializable.
         */
        public List<GoodsDetailBean> goods_detail;

        public static class AddressDetailBean implements Serializable{

            public String address;
            public String name;
            public String phone;
            public String postcode;
        }

        /**
         * Has fields similar to CartItemBean's but is a distinct class with no isCheck flag.
         */
        public static class GoodsDetailBean implements Serializable{

            public String weight;
            public String number;
            public String name;
            public String price;
            public String detail_name;
            public String thumb;
            public String goods_id;
            public String material_code;
            public String single_price;
        }
    }
}
