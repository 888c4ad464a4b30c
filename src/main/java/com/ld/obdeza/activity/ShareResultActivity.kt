/*
 * Shows the outcome of a share. It fills the top bar title and two result texts from intent
 * extras, then uses a ShareResultBean extra to pick the icon, the text and which of two rows to
 * show. initParams writes the extras into the view model, and initView reads those view model
 * values back, so the screen shows whatever initParams left there. Finishing the screen also posts
 * two events through EventCenter.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.callbacks.MultiEventClickListener
import app.callbacks2.ClickLauncher
import app.devicelist.ShareResultViewModel
import event.EventCenter
import app.shop.PopupClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.common.bean.ShareResultBean
import com.ld.web.ui.ClickHandler
import com.ld.obdeza.databinding.ActShareResultBinding

/**
 * 包名 com.ld.obdeza.activity
 * 描述 分享结果
 */

@Route(path = "/module_phone/share_result")
class ShareResultActivity :
    ViewBindingActivity<ShareResultViewModel, ActShareResultBinding> ( ShareResultInflater ) {

    override fun finish() {
        // Both events are posted after super.finish(), each with 0 as its second argument, so each
        // call to finish sends them in this order.
        super.finish()
        EventCenter.getInstance().post(11,0)
        EventCenter.getInstance().post(44,0)
    }

    override fun getImmersionTitleBar(): View = this.mBinding.topBar

    override fun initParams() {
        super.initParams()
        // An empty or missing extra keeps the view model's current value
        var pageTitle = intent.getStringExtra("skip_key_page_title") ?: ""
        if (pageTitle.isEmpty()) {
            pageTitle = mViewModel.shareResultTitle
        }
        mViewModel.shareResultTitle = pageTitle
        var successText = intent.getStringExtra("skip_key_type") ?: ""
        if (successText.isEmpty()) {
            successText = mViewModel.shareSuccessText
        }
        mViewModel.shareSuccessText = successText
        var failedText = intent.getStringExtra("skip_key_data") ?: ""
        if (failedText.isEmpty()) {
            failedText = mViewModel.shareFailedText
        }
        mViewModel.shareFailedText = failedText
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding. apply {

            // The title comes from the view model, which initParams has already set from
            // "skip_key_page_title" or left at its earlier value.
            topBar.setTitle(mViewModel.shareResultTitle)
            topBar.addLeftBackImageButton().setOnClickListener (
                    MultiEventClickListener(
                        this@ShareResultActivity,
                        5
                    )
                )
            toHome.setOnClickListener (
                    ClickHandler(
                        this@ShareResultActivity,
                        8
                    )
                )
            flFacebook.setOnClickListener(PopupClickListener (
                1))
            flShareRecord.setOnClickListener(
                    ClickLauncher(
                        0
                    )
                )
            // If this extra is absent, neither branch runs, and the icon, the text and both rows
            // keep their layout defaults.
            val shareResult = intent.getParcelableExtra<ShareResultBean>("key_share_result")
            if (null != shareResult) {
                // Only a code equal to DEFAULT_CODE counts as success; any other code, negative
                // ones included, takes the failure branch.
                if (shareResult.code == DEFAULT_CODE) {
                    icon.setImageDrawable(
                        ContextCompat.getDrawable(this@ShareResultActivity,
                        R.mipmap.ic_transfer_suc))
                    tvResult.text = mViewModel.shareSuccessText
                    lineFacebook.visibility = View.GONE
                    lineShareRecord.visibility = View.VISIBLE
                } else {
                    icon.setImageDrawable(
                        ContextCompat.getDrawable(this@ShareResultActivity,
                        R.mipmap.ic_transfer_error))
                    // The failed text and the bean's msg are joined with no separator, so "Share
                    // failed: " and "timeout" give "Share failed: timeout".
                    tvResult.text = mViewModel.shareFailedText+shareResult.msg
                    lineFacebook.visibility = View.VISIBLE
                    lineShareRecord.visibility = View.GONE
                }
            }
        }
    }

    override fun initViewObservable() {

    }

    override fun initData() {

    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
