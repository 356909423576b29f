/*
 * Carries an id and a user_token as strings, with no behavior.
 */
package code.hanyu.com.inaxafsapp.bean;

public class ChangePassBean {

    public String id;
    public String user_token;
}
