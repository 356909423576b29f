/*
 * Holds a type fixed at construction, with named values MESSAGE (1) and ALL (2); nothing checks
 * the value passed.
 */
package code.hanyu.com.inaxafsapp.event;

/*
更新首页
 */
public class UpdateHome {
    public static final int MESSAGE = 1;
    public static final int ALL = 2;
    private int type;

    public UpdateHome(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
