/*
 * Holds an int type with named values MINE (1) and RECEIVE (2), plus an optional code that the
 * one-argument constructor leaves null.
 */
package code.hanyu.com.inaxafsapp.event;

public class UpdateCoupon {
    public static final int MINE = 1;
    public static final int RECEIVE = 2;
    private int type;
    public String code;

    public UpdateCoupon(int type) {
        this.type = type;
    }

    public UpdateCoupon(int type, String code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
