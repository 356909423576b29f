/*
 * Holds one NnBean summary plus a list of ListBean rows. The two nested types have the same six
 * String fields but are separate classes, so a value of one cannot be assigned to the other.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.util.List;

public class EarningInfoBean {

    public NnBean nn;
    public List<ListBean> list;

    public static class NnBean {
        public String purchase;
        public String recommend;
        public String install;
        public String total;
        public String month;
        public String year;
    }

    public static class ListBean {
        public String purchase;
        public String recommend;
        public String install;
        public String total;
        public String month;
        public String year;
    }
}
