/*
 * Holds a list of CategoryBean records in a single public field.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.util.List;

public class CategoryListBean {

    public List<CategoryBean> list;
}
