/*
 * Category data for StudyClassAdapter: name and thumb are shown in the row, and id goes into the
 * StudyListFragment arguments when the row is tapped.
 */
package code.hanyu.com.inaxafsapp.bean;

/**
 * One product category of login/study_product_type: {"id","name","thumb"}.
 */
public class StudyMainType {

    private String id;
    private String name;
    private String thumb;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }
}
