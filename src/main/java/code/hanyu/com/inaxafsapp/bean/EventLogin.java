/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package code.hanyu.com.inaxafsapp.bean;

public class EventLogin {
}
