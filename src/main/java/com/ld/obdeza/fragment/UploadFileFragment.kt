/*
 * Shows the files supplied by the view model in a vertical list and uploads the selected ones. On
 * API 30 and later it also shows a row that asks for storage access while that access is missing.
 * initView wires up the adapter, load-more, item clicks and the buttons, and initViewObservable
 * binds the view model's LiveData to the path text, the list and the loading dialog. initData
 * follows the host activity's isLoading to switch between the animation and the list. onResume
 * reloads the list once, after access is granted while the fragment exists, with
 * reloadedByPermission guarding against a second reload.
 */
package com.ld.obdeza.fragment

import app.callbacks.ActionDispatcher
import com.ld.smile.login.bridge.TaggedClickListener

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.arch.base.android.ViewBindingLazyFragment
import com.ld.common.server.IApkServer
import com.ld.obdeza.activity.YunUploadActivity
import com.ld.obdeza.adapter.UploadFileAdapter
import com.ld.obdeza.databinding.FragUploadFileBinding
import app.util.AppLogger
import app.log.ServiceLocator
import com.ld.base.rvadapter.loadmore.LoadMoreStatus as UploadState
import app.devicelist.FileUploadViewModel
import views.hideView
import views.showView
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.withLock

class UploadFileFragment : ViewBindingLazyFragment<FileUploadViewModel, FragUploadFileBinding>(
    FragUploadFileBinding::inflate
) {

    /**
     * Created on first access with the shared mViewModel; every caller goes through getAdapter, so
     * the list, load-more and observers all use this one instance.
     */
    val adapterLazy = lazy { UploadFileAdapter(mViewModel) }

    fun getAdapter(): UploadFileAdapter {
        return adapterLazy.value
    }

    /**
     * Becomes true once access is seen as granted, either here at view creation or in onResume;
     * once true, later resumes skip the cache clear and reload.
     */
    val reloadedByPermission = AtomicBoolean(false)

    /**
     * Below API 30 nothing is changed, so the fix row keeps whatever visibility its layout gives
     * it.
     */
    fun updateFixVisibility(context: Context) {
        // 修复文件
        if (Build.VERSION.SDK_INT >= 30) {
            ServiceLocator.getService(IApkServer::class.java).isGranted(context).let {
                if (it) {
                    // Marking it here means access that is already granted when the view is built
                    // never triggers the reload in onResume.
                    reloadedByPermission.set(true)
                    mBinding.rclFixFindFile.hideView()
                } else {
                    mBinding.rclFixFindFile.showView()

                }
            }
        }
    }

    fun showPictureHideLottie() {
        mBinding.fragYunPayLottie.hideView()
        mBinding.rvPicture.showView()
    }

    fun showLottieHidePicture() {
        mBinding.fragYunPayLottie.showView()
        mBinding.rvPicture.hideView()
    }

    override fun initData() {
        AppLogger.log("UploadDebug:UploadFileFragment")
        // Only a YunUploadActivity host drives the animation/list switch; under any other host,
        // only the fileList observer brings the list back.
        if (activity is YunUploadActivity) {
            (activity as YunUploadActivity).mViewModel.isLoading.observe(this) {
                if (it == true) {
                    showLottieHidePicture()
                    // storage access granted: the documents of the storage root are listed
                    mViewModel.loadFiles { showPictureHideLottie() }
                } else {
                    showPictureHideLottie()
                }
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        val context = mBinding.rclFixFindFile.context
        updateFixVisibility(context)
        // For load-more, loadFiles ends paging in its callback, and the allFiles observer marks
        // each page complete.
        getAdapter().loadMoreModule.run {
            //设置加载更多监听
            setOnLoadMoreListener {
                mViewModel.loadFiles {
                    loadMoreEnd()
                }
            }
        }
        mBinding.rvPicture.run {
            layoutManager = LinearLayoutManager(
                BaseApplication.getInstance(), RecyclerView.VERTICAL, false
            )
            adapter = this@UploadFileFragment.getAdapter()
        }
        // A file row is picked for the upload (or dropped), a folder row opens the folder
        getAdapter().setOnItemClickListener(TaggedClickListener(this, 5))
        mBinding.btnUploadFile.setOnClickListener {
            mViewModel.uploadSelectedFiles()
        }
        mBinding.rclFixFindFile.setOnClickListener {
            // the list is reloaded in onResume once access is granted
            ServiceLocator.getService(IApkServer::class.java).requestPermission(requireContext()) {}
        }
    }

    override fun onResume() {
        super.onResume()
        // A reload needs all four conditions: permission support, API 30 or later, access granted,
        // and no reload done yet.
        if (ServiceLocator.getService(IApkServer::class.java).supportPermission()) {
            if (Build.VERSION.SDK_INT >= 30) {
                val context = mBinding.rclFixFindFile.context
                if (ServiceLocator.getService(IApkServer::class.java).isGranted(context)) {
                    if (!reloadedByPermission.get()) {
                        mBinding.rclFixFindFile.hideView()
                        reloadedByPermission.set(true)
                        // The dialog is closed by the loadFiles callback below, and also by the
                        // loadState observer on any state change.
                        showLoadingDialog()
                        ServiceLocator.logBusinessLdap(
                            "file-manager: reload file by permission granted(resume)"
                        )
                        mViewModel.run {
                            // Both caches are cleared while cacheLock is held, so other holders of
                            // the lock never see one cleared without the other, and loadFiles then
                            // starts from empty.
                            cacheLock.withLock {
                                pageModels.clear()
                                fileListCache.clear()
                            }
                            loadFiles {
                                cancelLoadingDialog()
                            }

                        }
                    }

                }
            }
        }

    }

    override fun initViewObservable() {
        mViewModel.currentPath.observe(this) {
            // A null path or list is ignored, so the previous text and rows stay on screen.
            if (it != null) {
                mBinding.path.text = it
            }
        }
        mViewModel.fileList.observe(this) {
            if (it != null) {
                getAdapter().setList(it)
                showPictureHideLottie()
            }
        }
        mViewModel.yunPanPaging.observe(this) {
            // The list is redrawn on every emission, even when the emitted value or its data is
            // null.
            getAdapter().notifyDataSetChanged()
            // The cloud disk queried by the upload button: its free space decides the upload
            it?.data?.let { disk -> ActionDispatcher(this, 7).invoke(disk) }
        }

        mViewModel.apply {
            // loadState has two observers: this one, owned by the view lifecycle, closes the
            // dialog on any state; the one below, owned by the fragment, redraws only on Complete.
            loadState.observe(viewLifecycleOwner) {
                cancelLoadingDialog()
            }
            allFiles.observe(viewLifecycleOwner) {
                getAdapter().loadMoreModule.loadMoreComplete()
            }
            mViewModel.loadState.observe(this@UploadFileFragment) {
                when (it) {
                    UploadState.Complete -> {
                        getAdapter().notifyDataSetChanged()
                    }

                    else -> {

                    }
                }
            }

        }
    }
}
