/*
 * Holds a list of named entries, each with an isCheck flag that starts false.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.util.List;

public class SkillListBean {

    public List<ListBean> list;

    public static class ListBean {
        public String name;
        public boolean isCheck;
    }
}
