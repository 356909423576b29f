/*
 * Carries one string, collect, with no other fields or behavior.
 */
package code.hanyu.com.inaxafsapp.bean;

public class CollectGoodsResult {

    public String collect;
}
