/*
 * Holds a list of verification records. Only the nested ListBean implements Serializable, so a
 * single record can be serialized but the outer VerificationBean cannot.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.io.Serializable;
import java.util.List;

public class VerificationBean {

    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public String id;
        public String user_id;
        public String error;
        public String order_no;
        public String code;
        public String pic;
        public String name;
        public String address;
        public String phone;
        public String province;
        public String city;
        public String region;
        public String money;
        public String start_time;
        public String end_time;
        public String error_type;
        /**
         * status is a String, so any state check compares text rather than numbers.
         */
        public String status;
        public String ctime;
        public String succ_time;
        public String reason;
    }
}
