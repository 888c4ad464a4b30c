/*
 * Shows the paged history of transfers, loading the first page behind a loading dialog and later
 * pages as the user scrolls. The list adapter is held by the view model. Answers arrive through
 * transferHistory, whose success, empty, failure and complete cases are each passed to a separate
 * handler object built around this activity.
 */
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
import app.callbacks.MultiCaseFunction0
import app.callbacks.ViewStateObserver
import app.callbacks2.TransferHistoryToastCallback
import app.dispatch.DialogSupplier

/**
 * 转移记录
 */
@Route(path = "/module_phone/transfer_history")
class TransferHistoryActivity :
    ViewBindingActivity<TransferHistoryViewModel, ActTransferHistoryBinding>(TransferHistoryBindingFactory) {
    override fun getImmersionTitleBar(): View = mBinding.topBar

    override fun initData() {
        showLoadingDialog()
        // The first request is launched in viewModelScope, so it is cancelled along with the view
        // model. Passing true asks for the first page.
        mViewModel.viewModelScope.launch {
            mViewModel.getPhoneHistory(true)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            topBar.setTitle(getString(R.string.trans_history_record))
            topBar.addLeftBackImageButton().setOnClickListener { finish() }
            rcyHistory.layoutManager = LinearLayoutManager(this@TransferHistoryActivity)
            // The adapter comes from the view model, so it is the same instance that
            // transferHistory results are written into.
            rcyHistory.adapter = mViewModel.adapter
            mViewModel.adapter.loadMoreModule.setOnLoadMoreListener {
                // Scroll loads pass false, unlike the true used for the first request in initData.
                mViewModel.getPhoneHistory(false)
            }
        }
    }

    override fun initViewObservable() {
        // A page fills the list, an empty answer shows the empty view, a failure its message;
        // the loading popup closes after each answer.
        mViewModel.transferHistory.observeWith(this) {
            onSuccess = { ViewStateObserver(this@TransferHistoryActivity, 1)(it) }
            onEmpty = { MultiCaseFunction0(this@TransferHistoryActivity, 5)() }
            onFailed = { code, msg -> TransferHistoryToastCallback(this@TransferHistoryActivity).invoke(code, msg) }
            // The complete case is listed apart from the other three, so closing the dialog does
            // not depend on which of them fired.
            onComplete = { DialogSupplier(this@TransferHistoryActivity, 3)() }
        }

    }

    companion object {
        /** Value 0 read by the shared click listeners before they act on this page. */
        const val defaultValue = 0
    }

}
