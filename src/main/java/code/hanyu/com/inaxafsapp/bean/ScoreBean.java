/*
 * Holds a total score string plus a list of entries, each with its own score, message, ctime and
 * user_id.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.util.List;

/**
 积分 bean
 */

public class ScoreBean {


    public String score;
    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String score;
        public String message;
        public String ctime;
        public String user_id;
    }
}
