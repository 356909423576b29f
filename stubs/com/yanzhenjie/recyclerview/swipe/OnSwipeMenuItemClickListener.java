/*
 * Stand-in for recyclerview-swipe's OnSwipeMenuItemClickListener (com.yanzhenjie.recyclerview.swipe,
 * 1.0 API; the served 1.1.4 lacks it). Called when a menu item of a row is clicked.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {

    /**
     * @param closeable       the row, to close its menu
     * @param adapterPosition the row's adapter position
     * @param menuPosition    the item's index in its menu
     * @param direction       SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
