/*
 * Tracks the page number for paged loading. A refresh resets it to 1, while any other call
 * advances it by one.
 */
package com.ld.base.arch.base.android.refresh

import com.ld.base.arch.base.android.BaseViewModel

/**
 * 刷新VM基类
 */
abstract class BaseRefreshViewModel<M : Any> : BaseViewModel<M>() {

    var page: Int = 0
    var PAGE_SIZE = DEFAULT_DATA_PAGE_SIZE
    fun initPage(isRefresh: Boolean) {
        // Starting from 0, initPage(false) also yields 1, so isRefresh() then returns true.
        if (isRefresh) page = 1 else page++
    }

    fun initPageSize(size: Int) {
        PAGE_SIZE = size
    }

    fun isRefresh(): Boolean {
        return page == 1
    }

    var totalPages = DEFAULT_DATA_PAGE_SIZE

    companion object {
        /**
         * 默认分页数
         */
        const val DEFAULT_DATA_PAGE_SIZE = 15
    }
}
