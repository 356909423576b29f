package code.hanyu.com.inaxafsapp.bean;

/**
 * One article of login/study_center_type: {"id","title","ctime"}; ctime in epoch seconds.
 */
public class StudH5Bean {

    private String id;
    private String title;
    private String ctime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCtime() {
        return ctime;
    }
}
