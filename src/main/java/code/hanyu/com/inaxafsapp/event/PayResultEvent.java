/*
 * Event object that carries a payment outcome in its public status field.
 */
package code.hanyu.com.inaxafsapp.event;

public class PayResultEvent {
    public int status;
}
