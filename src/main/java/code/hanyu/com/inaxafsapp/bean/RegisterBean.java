package code.hanyu.com.inaxafsapp.bean;

/**
 * Has the same fields as ChangePassBean but is kept as a separate type.
 */
public class RegisterBean {

    public String id;
    public String user_token;
}
