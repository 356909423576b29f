/*
 * Carries the invate_ strings used for sharing and has no behavior.
 */
package code.hanyu.com.inaxafsapp.bean;

/**
 * 推荐注册信息链接
 */

public class ShareInfo {

    public String invate_link;
    public String invate_picture;
    public String invate_rqcode;
    public String invate_share_title;
}
