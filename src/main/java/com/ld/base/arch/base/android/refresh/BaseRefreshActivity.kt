/*
 * Connects a refresh layout supplied by the subclass to the activity's view model, so that
 * pull-to-refresh and load-more gestures reset the page state and then hand off to the subclass's
 * startRefresh or startLoadMore. initCommentView copies refreshLayout into mRefreshLayout and
 * registers listeners that go through the companion functions, which will not start one operation
 * while the other is running. When data arrives, the subclass calls setRefrshComplete, which
 * closes whichever gesture is active and uses the view model's page counters to mark the end of
 * the list. initData starts the first load by triggering a refresh.
 */
package com.ld.base.arch.base.android.refresh

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.ld.base.arch.base.android.ViewBindingActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 介绍: 封装了上拉加载下拉刷新相关逻辑
 *
 */
abstract class BaseRefreshActivity<VM : BaseRefreshViewModel<*>, VB : ViewBinding>(
    block: (LayoutInflater) -> VB,
) : ViewBindingActivity<VM, VB>(block),IRefreshBaseView {
    var mRefreshLayout: RefreshLayout? = null

    override fun initCommentView() {
        super.initCommentView()
        // Cached once here; the wrapper methods below use this copy with ?., so a null
        // refreshLayout leaves them doing nothing.
        mRefreshLayout = refreshLayout
        mRefreshLayout?.let {
            it.setEnableFooterFollowWhenNoMoreData(true)
            it.setOnRefreshListener { layout -> onRefreshEvent(this, layout) }
            it.setOnLoadMoreListener { layout -> onLoadMoreEvent(this, layout) }
        }
    }

    companion object {
        /** The pull-to-refresh step, shared with the dispatchers that forward it. */
        @JvmStatic
        fun onRefreshEvent(activity: BaseRefreshActivity<*, *>, refreshLayout: RefreshLayout) {
            // 正在加载更多时不触发刷新
            if (activity.mRefreshLayout!!.isLoading()) {
                return
            }
            // Page state is reset in the view model before the subclass starts its request.
            activity.mViewModel.initPage(true)
            activity.startRefresh()
        }

        /** The load-more step, shared with the dispatchers that forward it. */
        @JvmStatic
        fun onLoadMoreEvent(activity: BaseRefreshActivity<*, *>, refreshLayout: RefreshLayout) {
            // 正在刷新时不触发加载更多
            if (activity.mRefreshLayout!!.isRefreshing()) {
                return
            }
            activity.mViewModel.initPage(false)
            activity.startLoadMore()
        }
    }

    /**
     * 设置刷新完成后的操作
     */
    fun setRefrshComplete() {
        if (mViewModel.isRefresh()) {
            finishRefresh()
        } else {
            finishLoadMore()
        }
        // 刷新完成后 判断后台数据是否全部获取完毕了
        if (mViewModel.totalPages > 0 && mViewModel.page >= mViewModel.totalPages) {
            finishLoadMoreWithNoMoreData()
        }
    }

    override fun autoRefresh() {
        mRefreshLayout?.autoRefresh()
    }

    override fun autoRefreshAnimationOnly() {
        mRefreshLayout?.autoRefreshAnimationOnly()
    }

    override fun finishLoadMore() {
        mRefreshLayout?.finishLoadMore()
    }

    override fun finishLoadMoreWithNoMoreData() {
        mRefreshLayout?.finishLoadMoreWithNoMoreData()
    }

    override fun finishRefresh() {
        mRefreshLayout?.finishRefresh()
        // Clearing the no-more-data flag lets load-more work again after a fresh first page.
        mRefreshLayout?.resetNoMoreData()
    }

    override fun finishRefreshWithNoMoreData() {
        mRefreshLayout?.finishRefreshWithNoMoreData()
    }

    override fun setEnableHeaderTranslationContent(enable: Boolean) {
        mRefreshLayout?.setEnableHeaderTranslationContent(enable)
    }

    override fun setEnableLoadMore(enable: Boolean) {
        mRefreshLayout?.setEnableLoadMore(enable)
    }

    override fun setEnableRefresh(enable: Boolean) {
        mRefreshLayout?.setEnableRefresh(enable)
    }

    override fun setNoMoreData() {
        mRefreshLayout?.setNoMoreData(true)
    }

    override fun initData() {
        // autoRefresh fires the refresh listener, so the first load takes the same path as a user
        // pull.
        autoRefresh()
    }
}
