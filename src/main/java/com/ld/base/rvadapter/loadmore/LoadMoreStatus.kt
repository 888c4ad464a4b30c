package com.ld.base.rvadapter.loadmore

/**
 * 加载更多状态
 */
enum class LoadMoreStatus {
    /**
     * 加载更多完成，隐藏
     */
    Complete,

    /**
     * 加载中...
     */
    Loading,

    /**
     * 加载失败
     */
    Fail,

    /**
     * 加载到底，没有更多数据了
     */
    End
}
