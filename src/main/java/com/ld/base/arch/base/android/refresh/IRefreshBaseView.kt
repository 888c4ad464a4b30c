/*
 * Defines the contract shared by the refresh activity and fragment: implementers expose a nullable
 * refresh layout and forward these control calls to it. startRefresh and startLoadMore are left to
 * concrete screens, which fetch the data.
 */
package com.ld.base.arch.base.android.refresh

import com.scwang.smart.refresh.layout.api.RefreshLayout

interface IRefreshBaseView {
    /**
     * May be null; the base classes' wrapper methods then do nothing.
     */
    val refreshLayout:RefreshLayout?

    fun autoRefresh()

    /**
     * 自动刷新（没有拉动效果，只有刷新动画）
     */
    fun autoRefreshAnimationOnly()

    /**
     * 完成加载更多
     */
    fun finishLoadMore()

    /**
     * 完成加载并标记没有更多数据
     */
    fun finishLoadMoreWithNoMoreData()

    /**
     * 完成刷新
     */
    fun finishRefresh()

    /**
     * 完成刷新并标记没有更多数据
     */
    fun finishRefreshWithNoMoreData()

    /**
     * 设置下拉时是否平移内容
     */
    fun setEnableHeaderTranslationContent(enable:Boolean)
    /**
     * 设置是否启用上拉加载
     */
    fun setEnableLoadMore(enable:Boolean)
    /**
     * 设置是否启用下拉刷新
     */
    fun setEnableRefresh(enable:Boolean)
    /**
     * 标记 内容完全加载完成
     */
    fun setNoMoreData()

    /**
     * 初始化刷新 去重写  和本类一起
     * */
    fun startRefresh()

    /**
     * 加载更多 去重写  和本类一起
     * */
    fun startLoadMore()
}
