package code.hanyu.com.inaxafsapp.bean;

/**
 * One product of login/study_home (new_product) and login/study_product: {"id","name","thumb","ctime"};
 * ctime in epoch seconds, thumb a path under /pic/.
 */
public class StudyMainGoodsList {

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
