package com.ld.base.rvadapter.module

import com.ld.base.rvadapter.BaseQuickAdapter

/**
 * 适配器实现此接口即具备加载更多功能，通过 adapter.loadMoreModule 使用
 */
interface LoadMoreModule {
    /**
     * 重写此方法，返回自定义模块
     */
    fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }
}
