/*
 * Fragment counterpart of the refresh activity: it builds its view through the given binding
 * factory instead of a layout id. It wires the subclass's refreshLayout so that pull and load-more
 * gestures call startRefresh and startLoadMore directly. Subclasses report completion through
 * setRefrshComplete with the total page count; this closes the active gesture and marks the list
 * exhausted once the view model's page reaches that total. The remaining overrides forward to the
 * cached layout and do nothing when it is null.
 */
package com.ld.base.arch.base.android.refresh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ld.base.arch.base.android.BaseFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 介绍: 封装上拉刷新下拉加载更多的Fragment, 不能单独使用, 应该继承一个父类
 *
 */
abstract class BaseRefreshFragment<VM : BaseRefreshViewModel<*>, VB : ViewBinding>(val bindingBlock: (LayoutInflater, ViewGroup?, Boolean) -> VB) : BaseFragment<VM>(),IRefreshBaseView {
    /**
     * Set only in onCreateView; reading mBinding before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding : VB

    var mRefreshLayout: RefreshLayout? = null

    val mBinding:VB get() = _binding
    /**
     * Zero because the view comes from bindingBlock in onCreateView rather than from a layout
     * resource.
     */
    override fun getLayoutId(): Int = 0

    override fun initCommentView(view: View) {
        super.initCommentView(view)
        mRefreshLayout = refreshLayout
        mRefreshLayout?.let {
            it.setEnableFooterFollowWhenNoMoreData(true)
            it.setOnRefreshListener {
                startRefresh()
            }
            it.setOnLoadMoreListener {
                startLoadMore()
            }
        }
    }

    /**
     * 设置刷新完成后的操作
     */
    fun setRefrshComplete(mTotalPages:Int) {
        if (mViewModel.isRefresh()) {
            finishRefresh()
        } else {
            finishLoadMore()
        }
        // 刷新完成后 判断后台数据是否全部获取完毕了
        if (mTotalPages > 0 && mViewModel.page >= mTotalPages) {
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
        // Reset so that load-more works again after a refresh.
        mRefreshLayout?.resetNoMoreData()
    }

    override fun finishRefreshWithNoMoreData() {
        mRefreshLayout?.finishRefreshWithNoMoreData()
    }

    override fun setEnableHeaderTranslationContent(enable: Boolean) {
        mRefreshLayout?.setEnableHeaderTranslationContent(enable)
    }

    override fun setNoMoreData() {
        mRefreshLayout?.setNoMoreData(true)
    }

    override fun setEnableLoadMore(enable: Boolean) {
        mRefreshLayout?.setEnableLoadMore(enable)
    }

    override fun setEnableRefresh(enable: Boolean) {
        mRefreshLayout?.setEnableRefresh(enable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
         // attachToParent is false because the fragment manager attaches the returned root itself.
         _binding = bindingBlock(inflater,container,false)
        return _binding.root
    }

}
