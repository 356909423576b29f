package code.hanyu.com.inaxafsapp.bean;

/**
 * One product of login/study_home (new_product) and login/study_product: the same
 * {"id","name","thumb","ctime"} as a study item.
 */
public class StudyMainGoodsList extends StudyBean {
}
