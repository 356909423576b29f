package code.hanyu.com.inaxafsapp.bean;

/**
 * One banner of home/banner and home/home: {"id","title","pic","url"}; pic is a path under /pic/,
 * url the page the banner opens (may be empty).
 */
public class HomeBannerBean {

    private String title;
    private String pic;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
