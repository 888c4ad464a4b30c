/*
 * Shows a paged list of authorization history records, drawn from either the borrow or the lend
 * history endpoint depending on the "auth_type" argument. The fragment stores the chosen URL on
 * the view model and registers a binder for the same type. It then asks the view model for pages,
 * first from initData and again each time the adapter's load-more module fires. Pages come back
 * through listData: the first page replaces the list and later pages are appended. A separate load
 * state tells the adapter when no pages are left.
 */
package com.ld.obdeza.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.buy.price.AuthorizeHistoryBinder
import com.ld.base.arch.base.android.ViewBindingFragment
import com.ld.obdeza.adapter.AuthorizeHistoryAdapter
import com.ld.obdeza.bean.AuthorizeHistoryBean
import com.ld.obdeza.databinding.FragAuthorizeHistoryBinding
import app.device.DeviceApiConfig
import log.logWithTag
import com.ld.base.rvadapter.loadmore.LoadMoreStatus
import app.devicelist.AuthorizeHistoryViewModel

class AuthorizeHistoryFragment :
    ViewBindingFragment<AuthorizeHistoryViewModel, FragAuthorizeHistoryBinding>(FragAuthorizeHistoryBinding::inflate) {

    /**
     * Assigned only in initView; the observers and the load-more listener all use it, so touching
     * it before initView runs throws UninitializedPropertyAccessException.
     */
    lateinit var historyAdapter: AuthorizeHistoryAdapter

    override fun initData() {
        mViewModel.loadNextPage()
        logWithTag(null, "load-data")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing argument, or one that is not an AuthorizeType, falls back to SHARE_WITH_ME;
        // the same value goes to the binder so rows render for the direction that was fetched.
        val authType = arguments?.getSerializable("auth_type") as? AuthorizeType
            ?: AuthorizeType.SHARE_WITH_ME

        // 按授权类型选择记录接口
        val historyUrl = if (authType == AuthorizeType.SHARE_WITH_ME) {
            DeviceApiConfig.borrowHistoryUrl
        } else {
            DeviceApiConfig.lendHistoryUrl
        }

        mViewModel.historyUrl = historyUrl
        // Starts with no data; only AuthorizeHistoryBean items have a binder registered.
        historyAdapter = AuthorizeHistoryAdapter(null).apply {
            addItemBinder(AuthorizeHistoryBean::class.java, AuthorizeHistoryBinder(authType))
        }

        mBinding.historyList.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = historyAdapter
        }

        // Reaching the list end calls the same loadNextPage as initData, so every page after the
        // first is requested from here.
        historyAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.loadNextPage()
        }
    }

    override fun initViewObservable() {
        // A null page is a failed load; the view model posts it on every failure.
        mViewModel.listData.value.observe(viewLifecycleOwner) { historyList ->
            if (historyList == null) {
                historyAdapter.loadMoreModule.loadMoreFail()
                return@observe
            }
            // The first page replaces the list; later pages are appended.
            if (historyList.current <= 1) historyAdapter.setList(historyList.records) else historyAdapter.addData(historyList.records.orEmpty())
            historyAdapter.loadMoreModule.loadMoreComplete()
        }

        // The last page ends loading more.
        mViewModel.loadStateData().observe(viewLifecycleOwner) {
            if (it == LoadMoreStatus.End) historyAdapter.loadMoreModule.loadMoreEnd()
        }
    }
}
