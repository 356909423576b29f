/*
 * Holds a list of bank account entries; the outer and nested classes both implement Serializable,
 * so the whole list can be serialized.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.io.Serializable;
import java.util.List;

public class MyBankBean implements Serializable {

    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String id;
        public String bank;
        public String account;
        public String thumb;
    }
}
