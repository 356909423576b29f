package code.hanyu.com.inaxafsapp.base;

import android.content.Context;

import java.util.List;

/**
 * ListView adapter over a list handed in by the caller: the row count follows the list (0 when
 * it is null). Subclasses supply getView.
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {
    protected List mList;
    protected Context context;

    public BaseAdapter(List mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
