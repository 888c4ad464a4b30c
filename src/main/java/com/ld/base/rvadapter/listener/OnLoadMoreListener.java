/*
 * A single callback that takes no arguments and returns nothing.
 */
package com.ld.base.rvadapter.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
