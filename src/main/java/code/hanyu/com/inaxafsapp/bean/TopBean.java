package code.hanyu.com.inaxafsapp.bean;

/**
 * One broadcast line of home/report and home/home (report): {"id","message","ctime"}.
 */
public class TopBean {

    private String message;
    private String ctime;

    public String getMessage() {
        return message;
    }

    public String getCtime() {
        return ctime;
    }
}
