/*
 * Holds a list of order summaries, each with its own list of goods lines.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.util.List;

public class OrderListBean {

    public List<OrdersBean> orders;

    public static class OrdersBean {
        public String ctime;
        public String out_trade_no;
        public String total_price;
        public String status;
        public String id;
        public String price;
        public String logistics_order_id;
        public List<GoodsDetailBean> goods_detail;

        /**
         * A separate class from OrderDetailBean.InfoBean.GoodsDetailBean despite the shared name,
         * and unlike that class it does not implement Serializable.
         */
        public static class GoodsDetailBean {
            public String weight;
            public String number;
            public String name;
            public String price;
            public String detail_name;
            public String thumb;
            public String single_price;
            public String message1;
            public String message2;
        }
    }
}
