/*
 * Carries one string field, qrcode, with no behavior.
 */
package code.hanyu.com.inaxafsapp.bean;

public class UploadQrcodeBean {

    public String qrcode;
}
