package com.ld.obdeza.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.buy.price.AuthorizeHistoryAdapter2
import com.ld.base.arch.base.android.ViewBindingFragment
import com.ld.obdeza.adapter.AuthorizeHistoryAdapter
import com.ld.obdeza.bean.AuthorizeHistoryBean
import com.ld.obdeza.databinding.FragAuthorizeHistoryBinding
import app.device.DeviceApiConfig
import log.LogHelper
import app.fragment.AuthorizeType
import app.devicelist.AuthorizeHistoryViewModel

class AuthorizeHistoryFragment :
    ViewBindingFragment<AuthorizeHistoryViewModel, FragAuthorizeHistoryBinding>(FragAuthorizeHistoryBinding::inflate) {

    lateinit var historyAdapter: AuthorizeHistoryAdapter

    override fun initData() {
        mViewModel.loadHistory()
        LogHelper.logWithTag(null, "load-data")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing or non-AuthorizeType "auth_type" argument falls back to SHARE_WITH_ME, which
        // selects the borrow history URL below.
        val authType = arguments?.getSerializable("auth_type") as? AuthorizeType
            ?: AuthorizeType.SHARE_WITH_ME

        // 按授权类型选择记录接口
        val historyUrl = if (authType == AuthorizeType.SHARE_WITH_ME) {
            DeviceApiConfig.borrowHistoryUrl
        } else {
            DeviceApiConfig.lendHistoryUrl
        }

        // Set before initData calls loadHistory, so the first request uses the URL chosen for this
        // auth type.
        mViewModel.url = historyUrl
        historyAdapter = AuthorizeHistoryAdapter(null).apply {
            addItemBinder(AuthorizeHistoryBean::class.java, AuthorizeHistoryAdapter2(authType))
        }

        mBinding.rvAuthorizeHistoryList.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = historyAdapter
        }

        // Each scroll to the end asks the view model for the next page; the observers below end or
        // fail that load.
        historyAdapter.getLoadMoreModule().setOnLoadMoreListener {
            mViewModel.loadMore()
        }
    }

    override fun initViewObservable() {
        mViewModel.historyLiveData.observe(viewLifecycleOwner) { historyList ->
            historyAdapter.setList(historyList)
            historyAdapter.getLoadMoreModule().loadMoreComplete()
        }

        // Any state emission is treated as a failed page load, whatever the state holds.
        mViewModel.stateLiveData().observe(viewLifecycleOwner) {
            historyAdapter.getLoadMoreModule().loadMoreFail()
        }
    }
}
