/*
 * Shows the list of files being uploaded and starts their upload. `UploadFileInfo` items passed
 * under "key_transmission" are stored in `mViewModel.uploadFiles`, in both `initData` and
 * `initView`. When that list is non-empty it is handed to `HWFactory`'s `uploadFiles`. The adapter
 * is filled from `HWFactory`'s current uploading info and redrawn whenever `HWFactory`'s callback
 * emits or event 55 arrives. Closing while the view model reports loading posts event 53.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.devicelist.UploadViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.common.bean.UploadFileInfo
import com.ld.obdeza.adapter.TransmitFileAdapter
import com.ld.obdeza.service.HWFactory
import event.EventCenter
import ui.binding3.TopBarListBinding

@Route(path = "/module_phone/transmission")
class TransmissionActivity :
    ViewBindingActivity<UploadViewModel, TopBarListBinding>(TransmissionActivityInflater) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Created lazily on first use. The same instance is attached in `initView` and refreshed from
     * the observers.
     */
    val adapter by lazy { TransmitFileAdapter() }

    override fun getImmersionTitleBar(): View {
        return mBinding.topBar
    }

    override fun initData() {
        intent.getParcelableArrayListExtra<UploadFileInfo>("key_transmission")
            ?.let { uploadFiles ->
                mViewModel.uploadFiles = uploadFiles
            }

        // Observed with this activity as lifecycle owner; every emission redraws the whole list
        // rather than single rows.
        HWFactory.getInstance().callBack.observe(
            this@TransmissionActivity,
            Observer {
                adapter.notifyDataSetChanged()
            }
        )

        // Upload starts only for a non-empty list, so opening the screen without files just shows
        // uploads already in progress.
        if (mViewModel.uploadFiles.size > 0) {
            HWFactory.getInstance().uploadFiles(mViewModel.uploadFiles, false)
        }

        // The snapshot is taken now but handed to the adapter 200 ms later on the main thread.
        val uploadFileInfo =
            HWFactory.getInstance().getCurrentUploadingFileInfo()
        Handler(Looper.getMainLooper()).postDelayed({
            adapter.setNewData(uploadFileInfo)
        }, 200)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.run {
            topBar.setTitle(getString(R.string.upload_translation))
            topBar.addLeftBackImageButton().setOnClickListener { finish() }
            intent?.let { intent ->
                intent.getParcelableArrayListExtra<UploadFileInfo>("key_transmission")
                    ?.let { uploadFiles ->
                        mViewModel.uploadFiles = uploadFiles
                    }
            }

            recyclerView.layoutManager =
                LinearLayoutManager(this@TransmissionActivity, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
            // The adapter shows `item_empty_common` whenever it holds no items.
            adapter.setEmptyView(R.layout.item_empty_common)
        }
    }

    override fun initViewObservable() {
        EventCenter.subscribe(55).apply {
            consumer = { adapter.notifyDataSetChanged() }
        }.build().run {
            addDisposable(this)
        }
    }

    override fun onDestroy() {
        // Event 53 with 0 is posted only if the view model is still loading when the activity is
        // destroyed.
        if (mViewModel.loading) {
            EventCenter.getInstance().post(53, 0)
        }
        super.onDestroy()
    }
}
