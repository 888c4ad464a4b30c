/*
 * Shows the exchange records in a vertical list. initView attaches the adapter and shows a loading
 * popup, and afterViewReady asks the view model to load. The observer then either fills the list
 * or toasts the error, closing the popup in both cases.
 */
package com.ld.welfare.record

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity2
import com.ld.welfare.adapter.ExchangeAdapter
import com.lxj.xpopup.impl.LoadingPopupView
import com.ld.welfare.databinding.ExchangeRecordActivityBinding
import me.kang.engine.http.onError
import me.kang.engine.http.onSuccess
import app.welfare.records.ExchangeRecordViewModel

class ExchangeRecordActivity : BaseActivity2<ExchangeRecordActivityBinding, ExchangeRecordViewModel>(
    ExchangeRecordActivityBinding::inflate
) {
    /**
     * Both are created on first use and then reused, so the popup shown in initView is the same
     * one destroyed by the observer.
     */
    val loadingPopup by lazy { LoadingPopupView(this) }
    val exchangeAdapter by lazy { ExchangeAdapter() }

    override fun getImmersionTitleBar(): View {
        return binding.exchangeRecordBar
    }

    override fun initView() {
        super.initView()
        binding.exchangeRecordBack.setOnClickListener { finish() }
        binding.exchangeRecordList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.exchangeRecordList.adapter = exchangeAdapter
        // The check keeps an already visible popup from being shown a second time.
        if (!loadingPopup.isShow) {
            loadingPopup.show()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.exchangeRecords.observe(this) {
            // The popup is destroyed only if it is not yet dismissed, and setList replaces the
            // list with the records in data.data.
            it.onSuccess { data ->
                if (!loadingPopup.isDismiss) {
                    loadingPopup.destroy()
                }
                exchangeAdapter.setList(data.data)
            }.onError { errorMsg, errCode ->
                if (!loadingPopup.isDismiss) {
                    loadingPopup.destroy()
                }
                showToast("$errorMsg")
            }
        }
    }

    override fun afterViewReady() {
        super.afterViewReady()
        viewModel.loadExchangeRecord()
    }

    companion object {
        const val ZERO: Int = 0
    }
}
