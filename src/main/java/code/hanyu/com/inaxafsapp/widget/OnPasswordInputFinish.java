/*
 * Single no-argument callback that implementers supply for a caller to invoke.
 */
package code.hanyu.com.inaxafsapp.widget;

public interface OnPasswordInputFinish {
    void inputFinish();
}
