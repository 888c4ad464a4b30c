/*
 * Contract for registering a load-more callback; null is allowed, as the annotation marks.
 */
package com.ld.base.rvadapter.listener;

import androidx.annotation.Nullable;

public interface LoadMoreListenerImp {

    /**
     * 加载更多监听
     *
     * @param loadMoreListener OnLoadMoreListener
     */
    void setOnLoadMoreListener(@Nullable OnLoadMoreListener loadMoreListener);

}
