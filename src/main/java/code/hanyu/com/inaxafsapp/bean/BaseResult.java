/*
 * Generic envelope with an integer code, a message and a payload of type T.
 */
package code.hanyu.com.inaxafsapp.bean;

public class BaseResult<T> {
    public int code;
    public String message;
    public T data;
    public String url;
    public String desc;
    public String number;
}
