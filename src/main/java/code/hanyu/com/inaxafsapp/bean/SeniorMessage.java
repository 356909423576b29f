/*
 * Keeps three private Strings reachable only through getters and setters, unlike the other beans
 * here, which use public fields. Each setter stores its argument as given, with no null or format
 * check, and each getter returns the stored reference.
 */
package code.hanyu.com.inaxafsapp.bean;

public class SeniorMessage {


    private String senior_apply_message;
    private String senior_apply_picture;
    private String senior_apply_title;

    public String getSenior_apply_message() {
        return senior_apply_message;
    }

    public void setSenior_apply_message(String senior_apply_message) {
        this.senior_apply_message = senior_apply_message;
    }

    public String getSenior_apply_picture() {
        return senior_apply_picture;
    }

    public void setSenior_apply_picture(String senior_apply_picture) {
        this.senior_apply_picture = senior_apply_picture;
    }

    public String getSenior_apply_title() {
        return senior_apply_title;
    }

    public void setSenior_apply_title(String senior_apply_title) {
        this.senior_apply_title = senior_apply_title;
    }
}
