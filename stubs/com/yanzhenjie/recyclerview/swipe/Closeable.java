/*
 * Stand-in for recyclerview-swipe's Closeable (com.yanzhenjie.recyclerview.swipe, 1.0 API; the
 * served 1.1.4 lacks it). A row whose swipe menu can be closed.
 */
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {
}
