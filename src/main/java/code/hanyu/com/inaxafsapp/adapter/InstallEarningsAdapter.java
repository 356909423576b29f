package code.hanyu.com.inaxafsapp.adapter;

import android.content.Context;

import code.hanyu.com.inaxafsapp.bean.CategoryBean;

import java.util.List;

/**
 * Rows of the install earnings detail list: the same rows as the sell earnings list.
 */
public class InstallEarningsAdapter extends SellEarningsAdapter {

    public InstallEarningsAdapter(Context context, List<CategoryBean> list) {
        super(context, list);
    }
}
