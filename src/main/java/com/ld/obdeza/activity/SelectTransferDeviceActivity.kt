/*
 * Runs the same device-picking flow as the authorize screen, but the adapter and the paging live
 * in the view model, reached through getAdapter. The first page loads behind a loading dialog,
 * later pages load on scroll, and the sort button flips the device-time order and reloads from the
 * first page. Row taps, the select-all box and every change of phoneListData all recompute the
 * selection state shown in the box and the count label.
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
import com.ld.obdeza.databinding.ActSelectTransferDeviceBinding
import com.ruffian.library.widget.RCheckBox
import app.devicelist.TransferDeviceListViewModel
import app.callbacks.DispatchClickListener
import app.callbacks2.ActivityEventHandler

/**
 * 转移云机
 */
@Route(path = "/module_phone/select_transfer_device")
class SelectTransferDeviceActivity :
    ViewBindingActivity<TransferDeviceListViewModel, ActSelectTransferDeviceBinding >(SelectTransferDeviceBindingFactory) {
    override fun getImmersionTitleBar(): View = mBinding.topBar

    override fun initData() {
        showLoadingDialog()
        // true starts from the first page, while the load-more listener passes false to continue.
        mViewModel.refresh(true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            topBar.setTitle(getString(R.string.choose_device))
            topBar.addLeftBackImageButton().setOnClickListener { finish() }
            val rightButton =
                topBar.addRightImageButton(if (mViewModel.orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC) R.mipmap.ic_right_ascending_order else R.mipmap.ic_right_descending_order)
            rightButton.setOnClickListener {
                // Any order other than the two time orders falls to descending, so taps cycle
                // ASC→DESC→ASC.
                mViewModel.orderBy = when (mViewModel.orderBy) {
                    DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC -> DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC
                    DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC -> DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
                    else -> DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC
                }
                // Reloading from the first page makes the list follow the new order before the
                // icon is updated.
                mViewModel.refresh(true)
                (rightButton as? ImageView)?.setImageResource(if (mViewModel.orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC) R.mipmap.ic_right_ascending_order else R.mipmap.ic_right_descending_order)
            }
            rvDevice.layoutManager = LinearLayoutManager(this@SelectTransferDeviceActivity)
            // The adapter belongs to the view model, so each handler here reaches it through
            // getAdapter instead of holding its own reference.
            rvDevice.adapter = mViewModel.getAdapter()
            mViewModel.getAdapter().loadMoreModule.setOnLoadMoreListener {
                mViewModel.refresh(false)
            }
            // A tap flips that row's selection, then the count is redone.
            mViewModel.getAdapter().setOnItemClickListener { _, _, position ->
                val record = mViewModel.getAdapter().getItem(position)
                record.isSelected = !record.isSelected
                mViewModel.getAdapter().notifyItemChanged(position)
                refreshCheckState()
            }
            // Confirm hands the selection to the transfer screen (event 49) and closes.
            btnConfirm.setOnClickListener(DispatchClickListener(this@SelectTransferDeviceActivity, 5))
            checkBox.setOnClickListener { v ->
                if (!(v as RCheckBox).isChecked) {
                    mViewModel.getAdapter().clearAllItem()
                } else {
                    mViewModel.getAdapter().checkAllItem()
                }
                refreshCheckState()
            }
            // The label starts empty and the box unchecked until the first page arrives.
            tvCheckNum.text = ""
            checkBox.isChecked = false
        }
    }

    override fun initViewObservable() {
        // A page fills the adapter (page 1 replaces it), an empty one shows the empty view.
        mViewModel.phoneListData.observeState(this, ActivityEventHandler(this, 2))
        // A second, plain observer on the same data reruns refreshCheckState after each update, so
        // the box and the count follow newly loaded rows.
        mViewModel.phoneListData.observe(this@SelectTransferDeviceActivity) {
            refreshCheckState()
        }

    }
    @SuppressLint("SetTextI18n")
    fun refreshCheckState() {
        // Only rows already in the adapter count toward either number.
        val checkedItemCount: Int = mViewModel.getAdapter().getSelectedCount()
        val totalItemCount: Int = mViewModel.getAdapter().data.size

        // The box is checked only when every loaded row is selected. An empty list gives 0 == 0,
        // so it shows checked.
        mBinding.checkBox.isChecked = checkedItemCount == totalItemCount
        // 显示当前选中的项目数量
        mBinding.tvCheckNum.text = "($checkedItemCount)"
        // A count of 0 clears the label instead of showing "(0)"; 2 selected rows show "(2)".
        if (checkedItemCount == 0) {
            mBinding.tvCheckNum.text = ""
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
