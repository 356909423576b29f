package code.hanyu.com.inaxafsapp.bean;

/**
 * One pre-exam study item of login/study_list: {"id","name","thumb","ctime"}; ctime in epoch
 * seconds, thumb a path under /pic/.
 */
public class StudyBean {

    private String id;
    private String name;
    private String thumb;
    private String ctime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getCtime() {
        return ctime;
    }
}
