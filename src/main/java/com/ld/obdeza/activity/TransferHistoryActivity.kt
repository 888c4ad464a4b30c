package com.ld.obdeza.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.obdeza.databinding.ActTransferHistoryBinding
import kotlinx.coroutines.launch
import app.devicelist.TransferHistoryViewModel

/**
 * 转移记录
 */
@Route(path = "/module_phone/transfer_history")
class TransferHistoryActivity :
    ViewBindingActivity<TransferHistoryViewModel, ActTransferHistoryBinding>(TransferHistoryBindingFactory) {
    override fun getImmersionTitleBar(): View = mBinding.topBar

    override fun initData() {
        showLoadingDialog()
        // The first page is requested inside the view model's scope. It stops when the view model
        // is cleared.
        mViewModel.viewModelScope.launch {
            mViewModel.getPhoneHistory(true)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            topBar.setTitle(getString(R.string.trans_history_record))
            topBar.addLeftBackImageButton().setOnClickListener { finish() }
            rcyHistory.layoutManager = LinearLayoutManager(this@TransferHistoryActivity)
            rcyHistory.adapter = mViewModel.adapter
            // Later pages pass false, so they add to the list rather than restarting it.
            mViewModel.adapter.loadMoreModule.setOnLoadMoreListener {
                mViewModel.getPhoneHistory(false)
            }
        }
    }

    override fun initViewObservable() {
        // The observer does nothing, so it only keeps the LiveData active while this screen is
        // shown.
        mViewModel.transferHistory.observe(this) { }

    }

    companion object {
        /** Value 0 read by the shared click listeners before they act on this page. */
        const val defaultValue = 0
    }

}
