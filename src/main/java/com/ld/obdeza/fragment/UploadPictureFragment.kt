/*
 * Shows the pictures found by UploadPictureViewModel in a four-column grid, backed by the view
 * model's own adapter, and uploads the selected ones. initData shows a loading dialog and starts
 * the query on the IO dispatcher. The pictures observer closes the dialog and fills the adapter
 * once a non-null list arrives. The host activity's isLoading also opens and closes the dialog.
 */
package com.ld.obdeza.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.arch.base.android.ViewBindingLazyFragment
import com.ld.obdeza.activity.YunUploadActivity
import ui.binding3.EmptyObdeZaListBinding
import com.ld.obdeza.databinding.FragUploadPictureBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.AppLogger
import app.devicelist.UploadPictureViewModel
import views.hideView

class UploadPictureFragment : ViewBindingLazyFragment<UploadPictureViewModel, FragUploadPictureBinding>(
    FragUploadPictureBinding::inflate
) {
    /**
     * Inflated against the root for layout parameters, but not attached (false); initView hands
     * its root to the adapter as the empty view.
     */
    val emptyViewLazy = lazy {
        EmptyObdeZaListBinding
            .inflate(LayoutInflater.from(context), mBinding.root, false)

    }

    override fun initData() {
        AppLogger.log("UploadDebug:UploadPictureFragment")
        if (activity is YunUploadActivity) {
            (activity as YunUploadActivity).mViewModel.isLoading.observe(this) {
                if (it == true) {
                    showLoadingDialog()
                } else {
                    cancelLoadingDialog()
                }
            }
        }
        showLoadingDialog()
        // The query runs in viewModelScope on Dispatchers.IO, so it is tied to the view model's
        // lifetime rather than to the fragment's view.
        mViewModel.viewModelScope.launch(Dispatchers.IO) {
            mViewModel.queryPictures()

        }

    }

    override fun initView(savedInstanceState: Bundle?) {

        mBinding.rvPicture.run {
            layoutManager = GridLayoutManager(BaseApplication.getInstance(), 4)
            adapter = mViewModel.adapter
        }
        mViewModel.adapter.run {
            // A click only rebinds the clicked cell; no selection state is changed in this
            // handler.
            setOnItemClickListener { _, _, position ->
                notifyItemChanged(position)
            }
        }
        emptyViewLazy.value.run {
            // The empty view shows only its icon, because the text is hidden.
            emptyIcon.visibility = View.VISIBLE
            emptyText.hideView()
            mViewModel.adapter.setEmptyView(root)
        }

        mBinding.btnUploadPicture.setOnClickListener {
            mViewModel.uploadSelectedPictures()
        }
    }

    override fun initViewObservable() {
        mViewModel.apply {
            pictures.observe(this@UploadPictureFragment) {
                if (it != null) {
                    cancelLoadingDialog()
                    adapter.setList(it)
                }
            }
        }
        // Any pictureEvent emission redraws the whole grid, whatever value it carries.
        mViewModel.pictureEvent.observe(this) {
            mViewModel.adapter.notifyDataSetChanged()
        }


    }
}
