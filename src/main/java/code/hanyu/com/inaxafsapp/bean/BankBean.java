/*
 * Holds a list of bank entries, each with an id, a bank_name and a thumb string.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.util.List;

public class BankBean {

    public List<ListBean> list;

    public static class ListBean {
        public String id;
        public String bank_name;
        public String thumb;
    }
}
