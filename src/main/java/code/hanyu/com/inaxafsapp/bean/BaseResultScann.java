/*
 * Envelope whose data holds a list of DataBean records under ocp.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.util.List;

public class BaseResultScann {
    public int code;
    public Ocp data;
    public String message;

    /**
     * Ocp is an inner class, not a static one, so each instance is tied to an enclosing
     * BaseResultScann.
     */
    public class Ocp {
        public List<DataBean> ocp;
    }
}
