/*
 * Stand-in for recyclerview-swipe's Closeable (com.yanzhenjie.recyclerview.swipe, 1.0 API; the
 * served 1.1.4 lacks it). A row whose swipe menu can be closed.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {

    /**
     * Closes the row's open menu (at once; there is no animation here).
     */
    void smoothCloseMenu();
}
