/*
 * Carries one string value, param, and has no behavior.
 */
package code.hanyu.com.inaxafsapp.bean;

public class AlipayResult {

    public String param;
}
