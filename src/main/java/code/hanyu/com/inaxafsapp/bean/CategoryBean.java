/*
 * A category record with three constructors that fill nothing, only type_name, or lid and
 * type_name.
 */
package code.hanyu.com.inaxafsapp.bean;

public class CategoryBean {
    public CategoryBean() {
    }

    public CategoryBean(String type_name) {
        this.type_name = type_name;
    }

    public CategoryBean(String lid, String type_name) {
        this.lid = lid;
        this.type_name = type_name;
    }

    public String lid;
    public String bid;
    public String orders;
    public String type_name;
    public String ctime;
    public String del;
    /**
     * No constructor sets isCheck, so it starts false.
     */
    public boolean isCheck;
}
