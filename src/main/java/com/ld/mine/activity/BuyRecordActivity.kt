package com.ld.mine.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.device3.BuyRecordViewModel
import app.dispatch.DialogSupplier
import app.dispatch.ObserverDispatcher3
import app.listener.BackClickListener
import com.ld.base.arch.base.android.refresh.BaseRefreshActivity
import com.ld.mine.adapter.RechargeListAdapter
import com.ld.mine.databinding.ActBuyRecordLayoutBinding
import com.ld.smile.login.bridge.ChildClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 购买记录：分页列出设备订单，未支付的订单可取消，订单号可复制。
 */
class BuyRecordActivity :
    BaseRefreshActivity<BuyRecordViewModel, ActBuyRecordLayoutBinding>(ActBuyRecordLayoutBinding::inflate) {

    var adapter: RechargeListAdapter? = null

    override val refreshLayout: RefreshLayout
        get() = mBinding.includeRefresh.refreshView

    override fun getImmersionTitleBar(): View = mBinding.topBar

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.topBar.addLeftBackImageButton().setOnClickListener(BackClickListener(this, 7))
        adapter = RechargeListAdapter().also {
            // Cancel and copy taps of a row are handled by ChildClickListener's record branch.
            it.setOnItemChildClickListener(ChildClickListener(this, 3))
        }
        mBinding.includeRefresh.recycleView.layoutManager = LinearLayoutManager(this)
        mBinding.includeRefresh.recycleView.adapter = adapter
    }

    override fun initViewObservable() {
        mViewModel.recordsLiveData.observeWith(this) {
            onSuccess = { ObserverDispatcher3(this@BuyRecordActivity, 7).invoke(it) }
            onComplete = { DialogSupplier(this@BuyRecordActivity, 6).invoke() }
        }
        // A cancelled order changes its status, so the list is loaded again from the first page.
        mViewModel.responseLiveData.observeWith(this) {
            onSuccess = { autoRefresh() }
            onEmpty = { autoRefresh() }
        }
    }

    override fun startRefresh() {
        mViewModel.loadRecords()
    }

    override fun startLoadMore() {
        mViewModel.loadRecords()
    }
}
