/*
 * One exam question with an answer string and a list of options; each option has its own isCheck
 * flag, which starts false.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.util.List;

public class ExamItem {


    public String id;
    public String name;
    public String ctime;
    public String answer;
    public List<OptionsBean> options;

    public static class OptionsBean {

        public String select;
        public String content;
        public String id;
        public boolean isCheck;
    }
}
