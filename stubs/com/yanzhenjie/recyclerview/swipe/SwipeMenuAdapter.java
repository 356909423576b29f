/*
 * Stand-in for recyclerview-swipe's SwipeMenuAdapter (com.yanzhenjie.recyclerview.swipe, 1.0 API;
 * the served 1.1.4 lacks it). Subclasses make the row content; in a SwipeMenuRecyclerView with a
 * SwipeMenuCreator the content is wrapped, with the menus the creator fills, in a SwipeMenuLayout,
 * which is then the row view given to onCompatCreateViewHolder (its views are found inside it).
 */
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The row content, inflated without attaching it to parent.
     */
    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    /**
     * @param realContentView the row view: the content, or the SwipeMenuLayout around it
     */
    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = onCreateContentView(parent, viewType);
        if (parent instanceof SwipeMenuRecyclerView) {
            SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) parent;
            SwipeMenuCreator creator = recyclerView.getSwipeMenuCreator();
            if (creator != null) {
                SwipeMenu leftMenu = new SwipeMenu(SwipeMenuRecyclerView.LEFT_DIRECTION);
                SwipeMenu rightMenu = new SwipeMenu(SwipeMenuRecyclerView.RIGHT_DIRECTION);
                creator.onCreateMenu(leftMenu, rightMenu, viewType);
                if (leftMenu.hasMenuItems() || rightMenu.hasMenuItems()) {
                    contentView = new SwipeMenuLayout(parent.getContext(), contentView, leftMenu, rightMenu,
                            recyclerView);
                }
            }
        }
        return onCompatCreateViewHolder(contentView, viewType);
    }

    /**
     * A row is shown again closed.
     */
    @Override
    public void onViewRecycled(VH holder) {
        super.onViewRecycled(holder);
        if (holder.itemView instanceof SwipeMenuLayout) {
            ((SwipeMenuLayout) holder.itemView).smoothCloseMenu();
        }
    }
}
