/*
 * Stand-in for recyclerview-swipe's SwipeMenuCreator (com.yanzhenjie.recyclerview.swipe, 1.0 API;
 * the served 1.1.4 lacks it). Fills the menus of each new row.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {

    /**
     * @param swipeLeftMenu  shown at the row's left when it is swiped right
     * @param swipeRightMenu shown at the row's right when it is swiped left
     * @param viewType       the row's view type
     */
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
