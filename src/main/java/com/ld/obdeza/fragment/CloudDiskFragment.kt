/*
 * Lists cloud disk files in one of two modes taken from a CloudDiskShowType argument:
 * SHOW_CLOUD_DISK handles item taps, and DELETE_CLOUD_DISK adds check boxes, a select-all box, a
 * count and a confirm button. newInstance puts the disk id, show type and device id in the
 * arguments. initParams then turns the device id into the view model's folderId, and initData
 * reads the mode and disk id before loading the first page. While loading, a Lottie animation
 * stands in for the list. EventCenter event 53 refreshes the count, event 55 reloads the list, and
 * a successful delete posts event 54 and reloads.
 */
package com.ld.obdeza.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.devicelist.CloudDiskViewModel
import app.bootstrap.ToastUtils2
import ext.hideView
import ext.invisibleView
import ext.showView
import app.dispatch.ActionClickRouter2
import app.dispatch.DialogClickRouter
import app.factory2.ActivityClickHandler
import com.ld.base.arch.base.android.BaseApplication
import com.ld.common.R
import com.ld.smile.login.bridge.TaggedClickListener
import com.ld.obdeza.adapter.CloudDiskAdapter
import com.ld.obdeza.bean.CloudDiskShowType
import app.dispatch.LiveDataCallback
import com.ld.obdeza.databinding.FragCloudDiskBinding
import com.lxj.xpopup.impl.LoadingPopupView
import event.EventCenter
import me.kang.engine.arch.mvvm.ArchFragment

class CloudDiskFragment :
    ArchFragment<CloudDiskViewModel, FragCloudDiskBinding>(FragCloudDiskBinding::inflate, true) {

    companion object CloudDiskFragmentFactory {

        /**
         * A null deviceId is stored as null, which leaves the view model's folderId null.
         */
        fun newInstance(
            cloudDiskId: Int = 0,
            cloudDiskShowType: CloudDiskShowType,
            deviceId: String? = null
        ): CloudDiskFragment {
            val fragment = CloudDiskFragment()
            val bundle = Bundle()
            bundle.putInt("key_cloud_disk", cloudDiskId)
            bundle.putSerializable("key_cloud_disk_show_type", cloudDiskShowType)
            bundle.putString("key_device_id", deviceId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read from the arguments in initData, and 0 when none is given.
     */
    var cloudDiskId: Int = 0
    val adapter: CloudDiskAdapter by lazy {
        CloudDiskAdapter()
    }
    var loadingPopup: LoadingPopupView? = null

    /**
     * Undoes showLoadingDialog by showing the list again and hiding the animation.
     */
    override fun cancelLoadingDialog() {
        binding.rvCloudDisk.showView()
        binding.cloudDiskLottie.hideView()
    }

    override fun initListeners() {
        binding.rvCloudDisk.run {
            layoutManager = LinearLayoutManager(BaseApplication.instance, RecyclerView.VERTICAL, false)
            adapter = this@CloudDiskFragment.adapter

        }
        //上拉加载更多
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Passes false for the next page, while the first load and every reload pass true.
            viewModel.loadMineFiles(false)
        }
    }

    override fun initViews() {
        // The page lists its own tab's files (cloudDiskId: UiActionDispatcher 8 keeps those
        // shouldShowFile lets through), shows the empty view and ends the loading.
        viewModel.mineFileLiveData.observeWith(this) { LiveDataCallback(this@CloudDiskFragment, 6).invoke(this) }
        viewModel.fileLiveData.observeWith(this) { onSuccess = {
            onDeleteSucceeded()
        } }
        // The disposables are registered with the fragment, so these listeners are tied to its
        // lifetime.
        addDisposable(EventCenter.createBuilder(53).setListener {
            updateCheckCount()
        }.build())


        addDisposable(EventCenter.createBuilder(55).setListener {
            viewModel.loadMineFiles(true)
        }.build())
    }

    override fun initData() {
        arguments?.let {
            // A value of another type leaves the view model's showType unchanged, but it is still
            // copied to the adapter. With no value at all, nothing in this block runs.
            it.getSerializable("key_cloud_disk_show_type")?.let {
                if (it is CloudDiskShowType) {
                    viewModel.showType = it
                }
                adapter.showType = viewModel.showType
                if (viewModel.showType == CloudDiskShowType.DELETE_CLOUD_DISK) {
                    adapter.setOnItemClickListener(TaggedClickListener(this, 3))
                    binding.checkBox.setOnClickListener(ActionClickRouter2(this, 8))
                    // Delete mode starts with the box unchecked and an empty count.
                    binding.tvCheckNum.text = ""
                    binding.checkBox.isChecked = false
                    binding.btnConfirm.setOnClickListener(DialogClickRouter(this, 4))
                }
                if (viewModel.showType == CloudDiskShowType.SHOW_CLOUD_DISK) {
                    adapter.setOnItemClickListener(ActivityClickHandler(this, 5))
                }
            }
        }
        // The selection bar is hidden only in SHOW_CLOUD_DISK mode, and every other type shows it.
        binding.lineSelectCloudDisk.visibility =
            if (adapter.showType == CloudDiskShowType.SHOW_CLOUD_DISK) {
                View.GONE
            } else {
                View.VISIBLE
            }
        arguments?.run {
            cloudDiskId = getInt("key_cloud_disk")
        }
        showLoadingDialog()
        viewModel.loadMineFiles(true)
    }

    override fun initParams() {
        super.initParams()
        // null when no device id was passed.
        viewModel.folderId = arguments?.getString("key_device_id")
    }

    @SuppressLint("SetTextI18n")
    fun updateCheckCount() {
        // Example: 2 of 5 checked leaves the box unchecked and shows "(2)", and 5 of 5 ticks it.
        // An empty list never ticks it.
        val checkedCount = adapter.getCheckedRecords().size
        val size = adapter.data.size
        binding.checkBox.isChecked = checkedCount > 0 && checkedCount == size
        binding.tvCheckNum.text = "(${checkedCount})"
        if (checkedCount == 0) {
            binding.tvCheckNum.text = ""
        }
    }


    fun onDeleteSucceeded() {
        // Posts event 54 with 0, then reloads from the start, so removed files leave the list.
        EventCenter.getInstance().post(54, 0)
        ToastUtils2.show(getString(R.string.toast_delete_succeed))
        viewModel.loadMineFiles(true)
    }

    override fun showLoadingDialog() {
        binding.cloudDiskLottie.playAnimation()
        binding.cloudDiskLottie.showView()
        // Invisible rather than gone, so the list keeps its space behind the animation.
        binding.rvCloudDisk.invisibleView()
    }

}
