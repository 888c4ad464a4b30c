package com.ld.pay.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.welfare.records.UiActionHandler
import com.ld.base.arch.base.android.refresh.BaseRefreshActivity
import com.ld.pay.adapter.NewRecordAdapter
import com.ld.pay.databinding.ActRechargeRecordLayoutBinding
import com.ld.pay.viewmodel.RechargeViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import ui.action.ClickDispatcher

/**
 * 充值记录：分页列出钱包充值订单。
 */
class RechargeRecordActivity :
    BaseRefreshActivity<RechargeViewModel, ActRechargeRecordLayoutBinding>(ActRechargeRecordLayoutBinding::inflate) {

    val recordAdapter: Lazy<NewRecordAdapter> = lazy(LazyThreadSafetyMode.NONE) { NewRecordAdapter() }

    override val refreshLayout: RefreshLayout
        get() = mBinding.refreshView

    override fun getImmersionTitleBar(): View = mBinding.topBar

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.topBar.addLeftBackImageButton().setOnClickListener(ClickDispatcher(this, 11))
        mBinding.recycleView.layoutManager = LinearLayoutManager(this)
        mBinding.recycleView.adapter = recordAdapter.value
    }

    override fun initViewObservable() {
        mViewModel.rechargeRecords.observeState(this) {
            onSuccess = { UiActionHandler(this@RechargeRecordActivity, 4).invoke(it) }
            onFinish = { setRefrshComplete() }
        }
    }

    override fun startRefresh() {
        mViewModel.getRechargeRecordList()
    }

    override fun startLoadMore() {
        mViewModel.getRechargeRecordList()
    }
}
