package code.hanyu.com.inaxafsapp.bean;

/**
 * One banner of home/banner and home/home: {"id","title","pic","url"}; pic is a path under /pic/,
 * url the page the banner opens (may be empty).
 */
public class HomeBannerBean {

    private String id;
    private String title;
    private String pic;
    private String url;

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

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
