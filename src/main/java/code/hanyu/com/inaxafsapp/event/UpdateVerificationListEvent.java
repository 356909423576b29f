/*
 * Empty class whose instances carry no data; only the type tells them apart.
 */
package code.hanyu.com.inaxafsapp.event;

public class UpdateVerificationListEvent {
}
