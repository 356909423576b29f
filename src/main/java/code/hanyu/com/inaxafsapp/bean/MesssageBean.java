package code.hanyu.com.inaxafsapp.bean;

/**
 * One message of my/message: {"id","title","content","ctime"}; ctime in epoch seconds.
 */
public class MesssageBean {

    private String title;
    private String content;
    private String ctime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }
}
