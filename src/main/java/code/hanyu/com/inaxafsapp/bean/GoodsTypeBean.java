/*
 * Gson fills id and name from the JSON keys of the same names; id stays text even when numeric,
 * such as "3".
 */
package code.hanyu.com.inaxafsapp.bean;

/**
 * One category of goods/types: {"id":"3","name":"…"}.
 */
public class GoodsTypeBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
