/*
 * Lists apps in a four-column section grid, tracks which ones the user selects, and uploads the
 * selection. initView wires the grid and the upload button, and initData shows the loading state
 * and asks UploadAppViewModel to load data. The observers in initViewObservable hide loading and
 * then fill the adapter, merge cloud-drive info into it, or hand an upload result on. The adapter
 * reports selection changes back through selectAppChange, which updates the summary text and the
 * bottom bar.
 */
package com.ld.obdeza.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ld.base.arch.base.android.ViewBindingLazyFragment
import com.ld.base.arch.core.app.AppContextHolder
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bus.RxBusHelper
import com.ld.obdeza.activity.YunUploadActivity
import com.ld.obdeza.adapter.node.UploadAppSectionAdapter
import com.ld.obdeza.adapter.node.section.provider.UploadAppSecondNodeProvider
import com.ld.obdeza.bean.section.UploadAppSecondNode
import com.ld.obdeza.databinding.FragUploadAppBinding
import com.ld.obdeza.util.FileSizeUtils
import com.ld.obdeza.viewmodel.UploadAppViewModel
import com.ld.obdeza.viewmodel.YunUploadViewModel
import kotlin.math.abs

class UploadAppFragment :
    ViewBindingLazyFragment<UploadAppViewModel, FragUploadAppBinding>(FragUploadAppBinding::inflate),
    UploadAppSecondNodeProvider.SelectAppChangeCallBack {
    companion object {
        fun newInstance(): UploadAppFragment {
            val args = Bundle()
            val fragment = UploadAppFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Passes this fragment as the SelectAppChangeCallBack, so selection changes come back to
     * selectAppChange.
     */
    private val uploadAppSectionAdapter by lazy { UploadAppSectionAdapter(this) }


    // Scrolls the list when the bottom bar would cover the selected item
    private fun scrollList(top: Int, selfHeight: Int) {
        // Posting delays the check until the bottom bar has been laid out, so its height is
        // measured rather than zero.
        getBinding().bottomLayout.post {
            // For example, with top 500, selfHeight 200 and a 120 bar, the space is 180 and
            // nothing scrolls; with top 250, the space is -70, so the list scrolls by scrollY plus
            // 70.
            val spaceHeight =
                top - selfHeight - getBinding().bottomLayout.height
            if (spaceHeight > 0) {
                return@post
            }
            val currentY = getBinding().recyclerView.scrollY
            getBinding().recyclerView.scrollBy(0, currentY + abs(spaceHeight))
        }
    }

    override fun selectAppChange(
        selectApp: MutableList<UploadAppSecondNode>,
        top: Int,
        selfHeight: Int
    ) {
        // Picks the singular or plural string by count and fills in the count and the formatted
        // total size; an empty selection clears the text.
        getBinding().selectInfo.text = if (selectApp.size > 0) {
            String.format(
                getString(
                    if (selectApp.size == 1) com.ld.obdeza.R.string.upload_show_select_app
                    else com.ld.obdeza.R.string.upload_show_select_apps
                ),
                selectApp.size,
                FileSizeUtils.formatSize(getViewModel().getSelectedSize(selectApp))
            )
        } else {
            ""
        }
        getBinding().bottomLayout.visibility = if (selectApp.size > 0) {
            // Converts top into the distance from the bottom of contentLayout before checking
            // overlap.
            scrollList(getBinding().contentLayout.height - top, selfHeight)
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    override fun initViewObservable() {
        // A finished upload list opens the transmission screen and closes the host activity.
        getViewModel().getUploadListLiveData().observe(this) {
            hideLoading()
            LauncherArouterHelper.launcherTransmission(it)
            activity?.finish()
        }

        getViewModel().getLocalAppLiveData().observe(this) {
            hideLoading()
            uploadAppSectionAdapter.setList(getViewModel().getAppNodes())
        }

        getViewModel().getYunPanLiveData().observeState(this) {
            onSuccess {
                // Loading is hidden only in the completion callback, after the cloud info has been
                // applied to the adapter.
                getViewModel().handleYunPanInfo(
                    uploadAppSectionAdapter,
                    it
                ) {
                    hideLoading()
                }
            }

            onEmpty {
                hideLoading()
            }

            onFailed { code, msg ->
                hideLoading()
                // A null message shows an empty toast.
                showToast(msg ?: "")
            }
        }
    }

    override fun initData() {
        showLoading()
        getViewModel().loadData()

        // The reload on refresh works only under YunUploadActivity; values of false or null are
        // ignored.
        if (activity is YunUploadActivity) {
            ((activity as YunUploadActivity).getActivityViewModel() as YunUploadViewModel).getRefreshLiveData().observe(this) {
                if (it == true) {
                    showLoading()
                    getViewModel().loadData()
                }
            }
        }

        // Bus event 52 also triggers a full reload; the subscription is kept through
        // addDisposable.
        addDisposable(RxBusHelper.register(52)
            .onEvent {
                showLoading()
                getViewModel().loadData()
            }
            .subscribe()
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        getBinding().let {
            it.recyclerView.layoutManager = GridLayoutManager(AppContextHolder.getContext(), 4)
            it.recyclerView.adapter = uploadAppSectionAdapter
            it.upload.setOnClickListener {
                showLoading()
                // The result returns through the upload list observer.
                getViewModel().upload()
            }
        }
    }
}
