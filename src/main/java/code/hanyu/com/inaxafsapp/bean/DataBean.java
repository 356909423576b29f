/*
 * One record of strings with capitalized field names, used as the list element in
 * BaseResultScann.Ocp.
 */
package code.hanyu.com.inaxafsapp.bean;

public class DataBean {

    public String OrderNo;
    public String Contacts;
    public String Mobile;
    public String Ver_Amt;
    public String Address;
    public String City;
    public String Region;
    public String Province;


}
