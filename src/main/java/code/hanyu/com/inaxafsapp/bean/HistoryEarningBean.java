/*
 * Holds a list of rows with the same six fields as EarningInfoBean.ListBean, but declared as a
 * separate nested class.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.util.List;

public class HistoryEarningBean {

    public List<ListBean> list;

    public static class ListBean {

        public String purchase;
        public String recommend;
        public String install;
        public String total;
        public String month;
        public String year;
    }
}
