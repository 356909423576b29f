package code.hanyu.com.inaxafsapp.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 通用 ViewHolder (used for the header rows of HeaderRecyclerAndFooterWrapperAdapter)
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(Context context, View itemView) {
        super(itemView);
    }
}
