/*
 * Carries id, user_token, ec_id and senior, all as strings.
 */
package code.hanyu.com.inaxafsapp.bean;

public class LoginBean {

    public String id;
    public String user_token;
    public String ec_id;
    public String senior;
}
