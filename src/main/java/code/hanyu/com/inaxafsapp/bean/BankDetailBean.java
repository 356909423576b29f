package code.hanyu.com.inaxafsapp.bean;

/**
 * Wraps one bank account record in info; every value, including is_default, is stored as a String
 * rather than a number or boolean.
 */
public class BankDetailBean {
    public InfoBean info;

    public static class InfoBean {

        public String id;
        public String user_id;
        public String name;
        public String bank;
        public String account;
        public String bank_detail;
        public String is_default;
        public String ctime;


    }
}
