/*
 * Shows the diamond records in a vertical list. initView attaches the adapter and shows a loading
 * popup, and afterViewReady asks the view model to load. The observer then either fills the list
 * or toasts the error, closing the popup in both cases.
 */
package com.ld.welfare.record

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity2
import com.ld.welfare.adapter.WelRecordAdapter
import com.lxj.xpopup.impl.LoadingPopupView
import com.ld.welfare.databinding.WelfareRecordActivityBinding
import me.kang.engine.http.onError
import me.kang.engine.http.onSuccess
import app.welfare.records.DiamondRecordViewModel

class WelfareRecordActivity : BaseActivity2<WelfareRecordActivityBinding, DiamondRecordViewModel>(
    WelfareRecordActivityBinding::inflate
) {
    /**
     * Both are created on first use and then reused, so the popup shown in initView is the same
     * one destroyed by the observer.
     */
    val loadingPopup by lazy { LoadingPopupView(this) }
    val welRecordAdapter by lazy { WelRecordAdapter() }

    override fun getImmersionTitleBar(): View {
        return binding.welRecordBar
    }

    override fun initView() {
        super.initView()
        binding.ivWelRecordBack.setOnClickListener { finish() }
        binding.welRecordList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.welRecordList.adapter = welRecordAdapter
        // The check keeps an already visible popup from being shown a second time.
        if (!loadingPopup.isShow) {
            loadingPopup.show()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.diamondRecords.observe(this) {
            // The popup is destroyed only if it is not yet dismissed, and setList replaces the
            // list with the records in data.data.
            it.onSuccess { data ->
                if (!loadingPopup.isDismiss) {
                    loadingPopup.destroy()
                }
                welRecordAdapter.setList(data.data)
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
        viewModel.loadDiamondRecord()
    }

    companion object {
        const val ZERO: Int = 0
    }
}
