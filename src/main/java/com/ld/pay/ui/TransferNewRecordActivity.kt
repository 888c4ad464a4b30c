/*
 * Lists transfer records for one month, optionally filtered by a search text, and reloads them
 * whenever either changes. The chosen year and month are kept in fields and mirrored in dateText,
 * whose text is the date that every loadRecords call sends. The date popup reports back through
 * confirm, the search input through SearchTextWatcher, and results return through the records
 * LiveData into the adapter.
 */
package com.ld.pay.ui

import android.text.Editable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity2
import app.click2.ClickDebounceUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.ld.common.R
import com.ld.pay.adapter.TransferRecordAdapter
import com.ld.pay.databinding.ActTransferRecordBinding
import com.ld.pay.ui.pop.DatePop
import com.ld.pay.ui.pop.DatePop.DatePopCallBack
import app.pay3.TransferTitleFocusListener
import app.log.ServiceLocator
import app.watcher.SimpleTextWatcher
import app.wallet3.TransferRecordViewModel
import views.hideView
import views.setOnClickListeners
import views.showView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 转账记录
 */
class TransferNewRecordActivity : BaseActivity2<ActTransferRecordBinding, TransferRecordViewModel>(ActTransferRecordBinding::inflate),
    View.OnClickListener, DatePopCallBack {
    /**
     * Year and 1-based month preselected in the date popup; they start at the current month in
     * initView and change only in confirm.
     */
    private var year = 0 //当前的年
    private var month = 0 //当前的月份

    /**
     * Created without locking on first use, which is on the main thread in initView.
     */
    val adapter by lazy(LazyThreadSafetyMode.NONE) { TransferRecordAdapter() }
    private val searchWatcher = SearchTextWatcher()

    override fun getImmersionTitleBar(): View = binding.topBar

    override fun initView() {
        super.initView()
        binding.apply {
            setOnClickListeners(this@TransferNewRecordActivity, backButton, searchButton, dateText)
            recordList.setAdapter(adapter)
            recordList.layoutManager = LinearLayoutManager(binding.recordList.context, RecyclerView.VERTICAL, false)
            adapter.setEmptyView(R.layout.item_empty_common)
            //初始化当前日期
            val calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, so 1 is added to keep month 1-based like the value
            // formatted in confirm.
            month = calendar.get(Calendar.MONTH) +1
            // This is the same yyyy-MM shape that confirm builds, so loads before and after a date
            // change send one format.
            val format: DateFormat = SimpleDateFormat("yyyy-MM", Locale.ENGLISH)
            val time = TimeUtils.getNowString(format)
            dateText.setText(time)
            searchInput.addTextChangedListener(searchWatcher)
            searchInput.onFocusChangeListener = TransferTitleFocusListener(this@TransferNewRecordActivity)
        }
    }

    override fun consumeSysBackEvent(): Boolean {
        // Returning false leaves the press to the default handling; while the search input is
        // visible, the press only hides it.
        return if (binding.searchInput.visibility != View.VISIBLE) {
            false
        } else {
            if (binding.searchInput.hasFocus()) {
                KeyboardUtils.hideSoftInput(binding.searchInput)
            } else {
                binding.searchInput.clearFocus()
            }
            binding.searchInput.hideView()
            true
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //观察数据变化
        viewModel.records.observe(this){
            adapter.setList(it)
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            ClickDebounceUtils.disableBriefly(v)
            when (v) {
                // Back mirrors consumeSysBackEvent: a visible search input is hidden first, and
                // the screen closes only when the input is already hidden.
                binding.backButton -> if(binding.searchInput.visibility == View.VISIBLE){
                    if(binding.searchInput.hasFocus()) KeyboardUtils.hideSoftInput(binding.searchInput)
                    else binding.searchInput.clearFocus()
                    binding.searchInput.hideView()
                }else finish()
                binding.searchButton -> {
                    binding.searchInput.showView()
                    KeyboardUtils.showSoftInput(binding.searchInput)
                }
                binding.dateText -> { //切换日期
                    val datePop = DatePop(this, year, month, this)
                    datePop.setupWheels()
                    datePop.showPopupWindow()
                }
            }
        }
    }

    override fun confirm(year: Int, month: Int) {
        ServiceLocator.logBusinessLdap("原搜索日期:${this.year}-${this.month}")
        this.year = year
        this.month = month
        // Month is zero-padded, so month 3 becomes 03 and the text keeps the yyyy-MM shape.
        val date = "$year-${String.format(Locale.ENGLISH, "%02d", month)}"
        binding.dateText.setText(date)
        ServiceLocator.logBusinessLdap("指定搜索日期:$date")
        // The current search text is passed along, so changing the month keeps the filter.
        viewModel.loadRecords(date, binding.searchInput.text.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.searchInput.removeTextChangedListener(searchWatcher)
    }

    /**
     * The first request uses the date text set in initView and a null keyword.
     */
    override fun afterViewReady() {
        super.afterViewReady()

        //请求当月的列表
        viewModel.loadRecords(binding.dateText.text.toString(), null)
    }

    private inner class SearchTextWatcher : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // Each edit reloads the month in dateText with the full current text; a cleared input
            // sends an empty string rather than the null of the first load.
            viewModel.loadRecords(binding.dateText.text.toString(), s.toString())
        }
    }

}
