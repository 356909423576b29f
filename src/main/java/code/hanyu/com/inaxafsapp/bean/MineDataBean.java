/*
 * A flat record of ten String fields; values such as unpaid and paid are strings, so arithmetic on
 * them needs parsing first.
 */
package code.hanyu.com.inaxafsapp.bean;

public class MineDataBean {
    public String avatar;
    public String name;
    public String apply;
    public String senior_apply;
    public String message;
    public String unpaid;
    public String paid;
    public String waiting;
    public String returned;
    public String senior;
}
