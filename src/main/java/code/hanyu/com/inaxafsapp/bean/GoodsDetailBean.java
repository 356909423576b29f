/*
 * Holds the goods/info response as Gson fills it, field names matching the JSON keys: the cart
 * count and collect flag at the top and the product itself in info, which in turn nests its
 * specification list. Every value is kept as text and only read through getters. Each nested class
 * implements Serializable as well, because serializing the outer object writes info and every
 * ParameterBean with it.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * goods/info: {"cart":"2","collect":"0|1","info":{"id","name","price","market_price","stock","thumb",
 * "pic":"a.jpg,b.jpg","parameter":[{"detail_name","detail_price","stock","material_code"}]}}.
 * Serializable, because the detail screen hands it to its pages as an argument.
 */
public class GoodsDetailBean implements Serializable {

    /**
     * Cart count as text, for example "2"; not parsed here.
     */
    private String cart;
    /**
     * "0" or "1" as text; callers compare strings.
     */
    private String collect;
    private InfoBean info;

    public String getCart() {
        return cart;
    }

    public String getCollect() {
        return collect;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Must stay Serializable: writing GoodsDetailBean writes this object too, and a
     * non-serializable member type would make it fail with NotSerializableException.
     */
    public static class InfoBean implements Serializable {

        private String id;
        private String name;
        private String price;
        private String market_price;
        private String stock;
        private String thumb;
        /**
         * Image paths joined with ",".
         */
        private String pic;
        /**
         * One entry per specification, each with its own price and stock apart from the product's
         * price and stock above.
         */
        private List<ParameterBean> parameter;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getStock() {
            return stock;
        }

        public String getThumb() {
            return thumb;
        }

        /**
         * Returned joined; callers split on ",", so "a.jpg,b.jpg" yields two paths.
         */
        public String getPic() {
            return pic;
        }

        public List<ParameterBean> getParameter() {
            return parameter;
        }

        /**
         * One specification of the product; material_code is what goes into the cart.
         */
        public static class ParameterBean implements Serializable {

            private String detail_name;
            private String detail_price;
            private String stock;
            private String material_code;

            public String getDetail_name() {
                return detail_name;
            }

            public String getDetail_price() {
                return detail_price;
            }

            public String getStock() {
                return stock;
            }

            public String getMaterial_code() {
                return material_code;
            }
        }
    }
}
