/*
 * Holds a list of collected item entries, each with an id, a thumb, a name and two price strings.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.util.List;

public class CollectBean {

    public List<ListBean> list;

    public static class ListBean {
        public String id;
        public String thumb;
        public String name;
        public String price;
        public String market_price;
    }
}
