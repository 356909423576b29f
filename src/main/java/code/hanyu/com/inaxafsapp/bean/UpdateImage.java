/*
 * Carries one int position, set by its only constructor.
 */
package code.hanyu.com.inaxafsapp.bean;

public class UpdateImage {
    public int position;

    public UpdateImage(int position) {
        this.position = position;
    }
}
