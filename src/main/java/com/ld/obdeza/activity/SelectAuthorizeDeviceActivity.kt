/*
 * Lets the user pick devices from a paged list sorted by device time, then confirm the pick. Two
 * intent extras seed the view model before the first query. The list then loads its first page
 * behind a loading dialog and appends later pages as the user scrolls. Row taps, the select-all
 * box and each arriving page all end in refreshCheckState, which keeps the box and the
 * selected-count label in step with the adapter. The sort button flips the order and reloads from
 * the first page.
 */
package com.ld.obdeza.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.PhoneRsp
import com.ld.common.ui.adapter.CommonDeviceAdapter
import com.ld.obdeza.databinding.ActSelectAuthorizeDeviceBinding
import com.ruffian.library.widget.RCheckBox
import app.devicelist.AuthorizeDeviceListViewModel
import app.callbacks.DispatchClickListener

/**
 * 选择授权设备
 */
@Route(path = "/module_phone/select_authorize_device")
class SelectAuthorizeDeviceActivity :
    ViewBindingActivity<AuthorizeDeviceListViewModel, ActSelectAuthorizeDeviceBinding>(
        SelectAuthorizeDeviceBindingFactory
    ) {
    /**
     * The adapter is created on first use and owned by the activity. The list, the load-more
     * listener, the click handlers and the observer all share this one instance.
     */
    val adapter: CommonDeviceAdapter by lazy { CommonDeviceAdapter() }
    override fun getImmersionTitleBar(): View = mBinding.topBar

    override fun initParams() {
        super.initParams()
        // Missing extras fall back to 0 and false. They are read in initParams so the view model
        // already holds them when initData runs the first query.
        mViewModel.count = intent.getIntExtra("skip_key_int", 0)
        mViewModel.loading = intent.getBooleanExtra("skip_key_boolean", false)
    }

    override fun initData() {
        // The dialog stays up until the first answer reaches the observer in initViewObservable,
        // which cancels it.
        showLoadingDialog()
        // true starts from the first page, while the load-more listener passes false to continue.
        mViewModel.queryPhoneLd(true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            topBar.setTitle(getString(R.string.choose_device))
            topBar.addLeftBackImageButton().setOnClickListener { finish() }
            // The icon reflects the order in effect when the page opens. Only
            // ORDER_BY_DEVICE_TIME_ASC shows the ascending icon; every other value shows the
            // descending one.
            val rightButton =
                topBar.addRightImageButton(if (mViewModel.orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC) R.mipmap.ic_right_ascending_order else R.mipmap.ic_right_descending_order)
            rightButton.setOnClickListener {
                // Any order other than the two time orders falls to descending, so taps cycle
                // ASC→DESC→ASC and an unknown start goes to DESC first.
                mViewModel.orderBy = when (mViewModel.orderBy) {
                    DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC -> DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC
                    DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC -> DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
                    else -> DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC
                }
                // Requerying from the first page makes the list follow the new order. The icon is
                // swapped afterwards, and only if the button is an ImageView.
                mViewModel.queryPhoneLd(true)
                (rightButton as? ImageView)?.setImageResource(if (mViewModel.orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC) R.mipmap.ic_right_ascending_order else R.mipmap.ic_right_descending_order)
            }
            rvDevice.layoutManager = LinearLayoutManager(this@SelectAuthorizeDeviceActivity)
            rvDevice.adapter = adapter
            adapter.loadMoreModule.setOnLoadMoreListener {
                mViewModel.queryPhoneLd(false)
            }
            // A tap flips that row's selection, then the count is redone.
            adapter.setOnItemClickListener { _, _, position ->
                val record = adapter.getItem(position)
                record.isSelected = !record.isSelected
                // Only this row is redrawn, not the whole list.
                adapter.notifyItemChanged(position)
                refreshCheckState()
            }
            // Confirm hands the selection to the caller (the exchange, or event 46) and closes.
            btnConfirm.setOnClickListener(DispatchClickListener(this@SelectAuthorizeDeviceActivity, 4))
            checkBox.setOnClickListener { v ->
                if (!(v as RCheckBox).isChecked) {
                    adapter.clearAllItem()
                } else {
                    adapter.checkAllItem()
                }
                refreshCheckState()
            }
            // The label starts empty and the box unchecked until data arrives.
            tvCheckNum.text = ""
            checkBox.isChecked = false
        }
    }

    override fun initViewObservable() {
        mViewModel.phoneLiveData.observeState(this) { data: PhoneRsp? ->
            cancelLoadingDialog()
            // Page 1 replaces the list, later pages append; loading ends on the server's last page.
            if (mViewModel.page == 1) adapter.setList(data?.records) else data?.records?.let { adapter.addData(it) }
            // Example: with pages = 3 and page = 1, page becomes 2 and loading stays open; once
            // page reaches 3, the end is shown. A null answer counts as 0 pages and ends loading.
            if (mViewModel.page < (data?.pages ?: 0)) {
                mViewModel.page++
                adapter.loadMoreModule.loadMoreComplete()
            } else adapter.loadMoreModule.loadMoreEnd()
            refreshCheckState()
        }
    }


    @SuppressLint("SetTextI18n")
    fun refreshCheckState() {
        // Only rows already loaded count; pages not yet fetched are not part of the total.
        val checkedItemCount: Int = adapter.getSelectedCount()
        val totalItemCount: Int = adapter.data.size

        // The box is checked only when every loaded row is selected. On an empty list both counts
        // are 0, so it shows checked.
        mBinding.checkBox.isChecked = checkedItemCount == totalItemCount
        // 显示当前选中的项目数量
        mBinding.tvCheckNum.text = "($checkedItemCount)"
        // A count of 0 clears the label rather than showing "(0)"; 3 selected rows show "(3)".
        if (checkedItemCount == 0) {
            mBinding.tvCheckNum.text = ""
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
