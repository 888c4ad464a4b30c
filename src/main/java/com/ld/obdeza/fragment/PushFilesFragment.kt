/*
 * Lets the user pick cloud phones from a paged list, push or install one file record on them, and
 * show each device's transfer result. initData wires the list, select-all checkbox and push button
 * to relay objects, copies the request URL and file record from the arguments into the view model,
 * and starts the phone-list fetch. initViewObservable subscribes to the SDK transfer stream and to
 * the view model's phone list, and onDestroyView unsubscribes the transfer observer. onSdkChange
 * updates the matching rows and counts down mViewModel.lastPage, restoring the push button when it
 * reaches zero.
 */
package com.ld.obdeza.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CloudDiskBinding
import app.devicelist.PhoneListViewModel
import androidx.lifecycle.Observer
import app.dispatch.ObserverCallback
import app.log.CloudTransferFileEvent
import app.dispatch2.DispatchListener
import app.log.ServiceLocator
import app.shop.StateObserver
import ui.action.ClickDispatcher
import actions.ClickRelay
import com.blankj.utilcode.util.ToastUtils
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.arch.base.android.ViewBindingLazyFragment
import com.ld.common.R
import com.ld.common.bean.MineFileRecord
import com.ld.common.bean.PhoneRsp
import app.device.DeviceApiConfig
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.obdeza.adapter.PhonePushAdapter
import com.ld.obdeza.service.CallbackRelay
import kotlinx.coroutines.launch

class PushFilesFragment : ViewBindingLazyFragment<PhoneListViewModel, CloudDiskBinding>(
    CloudDiskBinding::inflate
) {
    /**
     * Built on first access, which happens in initData, with DeviceApiConfig.modeUltra passed to
     * the adapter.
     */
    val mAdapter: PhonePushAdapter by lazy { PhonePushAdapter(DeviceApiConfig.modeUltra) }
    @Suppress("UNCHECKED_CAST")
    val transferObserver = ObserverCallback(this, 2) as Observer<CloudTransferFileEvent>
    override fun initView(savedInstanceState: Bundle?) {

    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Vertical, non-reversed list built with the application context.
        mBinding.rvDevices.layoutManager =
            LinearLayoutManager(BaseApplication.instance, LinearLayoutManager.VERTICAL, false)
        mBinding.rvDevices.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener(CallbackRelay(this))
        mAdapter.setOnItemClickListener(DispatchListener(this, 3))
        mBinding.checkBox.setOnClickListener(ClickDispatcher(this, 13))

        mBinding.btnPush.setOnClickListener(ClickRelay(this, 10))
        // Both arguments are optional, and when one is missing the view model's existing value is
        // left unchanged.
        arguments?.getString("key_push_file_request_url")?.let {
            mViewModel.requestUrl = it
        }
        arguments?.getParcelable<MineFileRecord>("key_file_record")?.let {
            mViewModel.currentRecord = it
            // fileType 1 shows the install label, and any other type shows the upload_push label.
            mBinding.btnPush.text = getString(if (it.fileType == 1) R.string.install else R.string.upload_push)
        }

        showLoadingDialog()
        mViewModel.fetchPhoneList()
    }



    override fun initViewObservable() {
        (ServiceLocator.getService(IBrireRiaSdkServer::class.java) as IBrireRiaSdkServer)
            .observeBrireRiaTransferFile(this.viewLifecycleOwner, transferObserver)

        // Each emission creates a fresh StateObserver bound to this fragment and invokes it with
        // the lambda's receiver.
        mViewModel.phoneListLiveData.observeWith(this.viewLifecycleOwner) { StateObserver(this@PushFilesFragment, 6).invoke(this) }
    }

    /**
     * Updates only rows with a non-empty accessPort whose deviceId matches. The isAdded check
     * skips callbacks that arrive when the fragment is detached, because getString and mBinding
     * would fail then.
     */
    fun onSdkChange(msg: String?, operCode: Int, deviceId: Int, records: List<PhoneRsp.RecordsBean>) {
        if (isAdded) {
            ServiceLocator.logWithTag(null, "sdk-change: $operCode, deviceId: $deviceId, msg: $msg")
            for (phoneBean in records) {
                if (!TextUtils.isEmpty(phoneBean.accessPort)) {
                    if (phoneBean.deviceId == deviceId) {
                        // lifecycleScope runs the UI work on the main thread and cancels it when
                        // the fragment's lifecycle is destroyed.
                        lifecycleScope.launch {
                            if (operCode == 4) {
                                // With operCode 4 and pushType 0, msg "6" toasts the storage-space
                                // text. An empty msg uses the generic install_failed string. Any
                                // other pushType shows push_failed plus ":" plus msg.
                                val failText = if (phoneBean.pushType == 0) {
                                    if (TextUtils.isEmpty(msg)) {
                                        BaseApplication.instance.getString(R.string.install_failed)
                                    } else when (msg) {
                                        "1" -> "App installation failed"
                                        "2" -> "App is restricted and cannot be installed"
                                        "3" -> "App installation is interrupted abnormally"
                                        "4" -> "APK file abnormal"
                                        "5" -> "App overlay installation failed"
                                        "6" -> "Insufficient storage space on cloud phone"
                                        else -> BaseApplication.instance.getString(R.string.install_failed) + ":" + msg
                                    }
                                } else {
                                    getString(R.string.push_failed) + ":" + msg
                                }
                                ToastUtils.showLong(failText)
                            }
                            // The row is redrawn at phoneBean.position, so that value must match
                            // the item's index in the adapter.
                            phoneBean.pushStatus = operCode
                            mAdapter.notifyItemChanged(phoneBean.position)

                            // Count down the outstanding pushes; restore the button once none are left
                            if (mViewModel.lastPage != 0) {
                                mViewModel.lastPage -= 1
                                // For example, if lastPage is 3, the next result shows
                                // "pushing(2)" and the third result restores the plain label.
                                if (mViewModel.lastPage == 0) {
                                    if (mViewModel.currentRecord?.fileType == 1) {
                                        mBinding.btnPush.text = getString(R.string.install)
                                    } else {
                                        mBinding.btnPush.text = getString(R.string.push)
                                    }
                                    mBinding.btnPush.isClickable = true
                                    // Sets the button back to its yellow idle colour, along with
                                    // making it clickable again.
                                    mBinding.btnPush.helper.setBackgroundColorNormal(
                                        getResources().getColor(
                                            R.color.color_yellow
                                        )
                                    )
                                } else {
                                    if (mViewModel.currentRecord?.fileType == 1) {
                                        mBinding.btnPush.text =
                                            getString(R.string.installing1) + "(" + mViewModel.lastPage + ")"
                                    } else {
                                        mBinding.btnPush.text =
                                            getString(R.string.pushing) + "(" + mViewModel.lastPage + ")"
                                    }

                                }
                            }

                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateSelectionState() {
        // The checkbox is ticked only when the list is non-empty and every item is selected. For
        // example, 3 selected of 3 gives a ticked box and "(3)", while 0 selected gives an
        // unticked box and empty text.
        val currentSelectedSize = mAdapter.selectedBeans.size
        val currentListSize = mAdapter.data.size
        mBinding.checkBox.isChecked = currentSelectedSize > 0 && currentSelectedSize == currentListSize
        mBinding.tvCheckNum.text = "($currentSelectedSize)"
        if (currentSelectedSize == 0) {
            mBinding.tvCheckNum.text = ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (ServiceLocator.getService(IBrireRiaSdkServer::class.java) as IBrireRiaSdkServer).removeSdkTransferObserver(
            transferObserver
        )
    }

}
