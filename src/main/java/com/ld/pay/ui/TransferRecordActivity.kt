/*
 * Shows one month's transfer records, loaded through the view model and narrowed by a search term.
 * initView sets the current month and wires up the list, the search box and the month label.
 * initData starts the first load, and the recordsLiveData observer redraws the list and closes the
 * loading dialog. Typing in the search box filters the view model's filteredRecords and redraws
 * the list, while picking a month in DatePop reloads the records with the current search term. The
 * year and month fields are shared by the label, the picker and confirm.
 */
package com.ld.pay.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.network.entity.onFailure
import com.ld.network.entity.onSuccess
import com.ld.pay.adapter.TransferRecordAdapter
import com.ld.pay.ui.pop.DatePop
import com.ld.pay.databinding.ActTransferRecordBinding
import app.wallet3.TransferRecordsViewModel
import java.util.Calendar

class TransferRecordActivity : ViewBindingActivity<TransferRecordsViewModel, ActTransferRecordBinding>(ActTransferRecordBinding::inflate), DatePop.DatePopCallBack {
    private val adapter = TransferRecordAdapter()
    /**
     * Created on the first tap of the month label and reused after that.
     */
    var datePop: DatePop? = null
    var year = 0
    /**
     * One-based month from 1 to 12, unlike Calendar.MONTH.
     */
    var month = 0

    public override fun initViewObservable() {
        // Both outcomes close the loading dialog opened by initData or confirm, but only success
        // redraws the list.
        mViewModel.recordsLiveData.observe(this) {
            it.onSuccess { _ ->
                refreshList()
                cancelLoadingDialog()
            }
            it.onFailure { _ ->
                cancelLoadingDialog()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val calendar = Calendar.getInstance()
        year = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so March (2) is stored as 3.
        month = calendar[Calendar.MONTH] + 1
        // The label is the year, a dash and a two-digit month, so month 3 ends in "-03". initData
        // passes this exact text to loadRecords.
        mBinding.dateText.text = "$year-${String.format("%02d", month)}"
        mBinding.recordList.adapter = adapter
        mBinding.recordList.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)

        val binding = mBinding
        binding.backButton.setOnClickListener {
            finish()
        }
        // Clearing the input re-filters the list through the text watcher
        binding.searchButton.setOnClickListener {
            binding.searchInput.setText("")
        }
        binding.searchInput.addTextChangedListener(filterTextWatcher)
        binding.dateText.setOnClickListener {
            if (datePop == null) {
                datePop = DatePop(this, year, month, this)
            }
            // The popup is reused, so it gets the current year and month before setupWheels; the
            // constructor values only apply to the first instance.
            datePop?.selectedYear = year
            datePop?.selectedMonth = month
            datePop?.setupWheels()
            datePop?.showPopupWindow()
        }
    }

    override fun getImmersionTitleBar(): View {
        return mBinding.root
    }

    override fun initData() {
        showLoadingDialog()
        // The first load uses an empty search term and the label text, so the query matches the
        // month shown.
        mViewModel.loadRecords("", mBinding.dateText.text.toString())
    }

    fun refreshList() {
        // When there are no records, the adapter is cleared and shown the common empty layout.
        if (mViewModel.filteredRecords.isEmpty()) {
            adapter.setList(null)
            adapter.setEmptyView(R.layout.item_empty_common)
            val expense = 0.0 / 100
            mBinding.amountText.text = getString(R.string.expense, String.format("%.2f", expense))
        } else {
            adapter.setList(mViewModel.filteredRecords)
            val expense = 0.0 / 100
            mBinding.amountText.text = getString(R.string.expense, String.format("%.2f", expense))
        }
    }

    private val filterTextWatcher = FilterTextWatcher()

    inner class FilterTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Filters the records the view model already holds, with leading and trailing spaces
            // removed; no reload or loading dialog happens here.
            mViewModel.filterRecords(mBinding.searchInput.text.toString().trim())
            refreshList()
        }
    }

    /**
     * DatePop calls this with the chosen year and month. The fields and label are updated first,
     * so the reload uses the new month together with the current trimmed search term.
     */
    override fun confirm(y: Int, m: Int) {
        year = y
        month = m
        mBinding.dateText.text = "$year-${String.format("%02d", month)}"
        showLoadingDialog()
        mViewModel.loadRecords(mBinding.searchInput.text.toString().trim(), mBinding.dateText.text.toString())
    }

    override fun onDestroy() {
        // Detached before teardown so the watcher, an inner class that holds the activity, no
        // longer receives edits.
        mBinding.searchInput.removeTextChangedListener(filterTextWatcher)
        super.onDestroy()
    }
}
