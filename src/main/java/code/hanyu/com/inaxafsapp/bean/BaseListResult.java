/*
 * Generic list wrapper: a list of T plus count, which is a String.
 */
package code.hanyu.com.inaxafsapp.bean;

import java.util.List;

public class BaseListResult<T> {

    public String count;
    public List<T> list;
}
