package code.hanyu.com.inaxafsapp.bean;

/**
 * One message of my/message: {"id","title","content","ctime"}; ctime in epoch seconds.
 */
public class MesssageBean {

    private String id;
    private String title;
    private String content;
    private String ctime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
