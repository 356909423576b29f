/*
 * Groups an info record, a second record in other, and a senior string. senior appears both here
 * and inside InfoBean; these are separate fields, and nothing here keeps them equal.
 */
package code.hanyu.com.inaxafsapp.bean;

public class MyInfoBean {

    public InfoBean info;
    public OtherBean other;
    public String senior;

    public static class OtherBean {
        public String address;
        public String complay_tel;
        public String user_id;
        public String legal_name;
        public String service;
    }

    /**
     * Every value here, including exam_times, star and score, is a String, so numeric use needs
     * parsing.
     */
    public static class InfoBean {
        public String id;
        public String member_id;
        public String area;
        public String exam_times;
        public String birth;
        public String detail;
        public String avatar;
        public String qrcode;
        public String name;
        public String phone;
        public String status;
        public String sync_time;
        public String star;
        public String skill;
        public String score;
        public String comment;
        public String ctime;
        public String experience;
        public String certificate;
        public String business_licence;
        public String senior;
    }
}
