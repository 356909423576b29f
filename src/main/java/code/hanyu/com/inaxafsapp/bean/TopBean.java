package code.hanyu.com.inaxafsapp.bean;

/**
 * One broadcast line of home/report and home/home (report): {"id","message","ctime"}.
 */
public class TopBean {

    private String id;
    private String message;
    private String ctime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
