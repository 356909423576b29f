/*
 * Holds one video record with title, pic and addr, plus a list of StudyMainGoodsList entries.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.util.List;

public class StudyMainBean {

    public StudyVideoBean study_video;
    public List<StudyMainGoodsList> new_product;
    public static class StudyVideoBean {
        public String title;
        public String pic;
        public String addr;
    }
}
