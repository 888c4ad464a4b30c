/*
 * Shows the result screen of a scan login, with a titled top bar, back handling and two action
 * views routed to click handlers. initParams copies the skip_key_string extra into skipKeyString.
 * initViewObservable watches the view model's updateState and closes the screen on success or on
 * an empty result.
 */
package com.ld.mine.activity

import android.os.Bundle
import app.dispatch.ButtonClickRouter
import app.dispatch.NavigationClickListener
import app.dispatch.ViewClickRouter
import app.device3.UpdateViewModel
import app.viewbinding.TopBarRelativeBinding
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.network.observer.StateLiveData2

/**
 * @描述: 扫码登录结果
 */
class ScanLoginResultActivity : ViewBindingActivity<UpdateViewModel, TopBarRelativeBinding>(ScanLoginResultBindingInflater) {
    override fun getImmersionTitleBar() = mBinding.topBar

    /**
     * Starts empty but becomes null when the intent lacks the extra, since getStringExtra returns
     * null in that case.
     */
    var skipKeyString: String? = ""

    override fun initData() {
    }

    override fun initParams() {
        intent?.apply {
            skipKeyString = getStringExtra("skip_key_string")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //初始化标题栏
        mBinding.topBar.setTitle(getString(R.string.scan_login))
        mBinding.topBar.addLeftBackImageButton().setOnClickListener(NavigationClickListener(this, 9))
        // title is the layout's cancel view, button its login view (TopBarRelativeBinding's order)
        mBinding.title.setOnClickListener(ButtonClickRouter(this, 9))
        mBinding.button.setOnClickListener(ViewClickRouter(this, 9))
    }


    companion object  {
        const val defaultFlag=0

    }

    override fun initViewObservable() {
        mViewModel.apply {
            // Observed for this activity's lifecycle. Only onSuccess and onEmpty finish the
            // screen, onComplete just dismisses the loading dialog, and the failure callbacks show
            // a toast and keep the screen open.
            this.updateState.observeState(
                this@ScanLoginResultActivity,
                object : StateLiveData2.StateListener<Any?> {
                    override fun onComplete() {
                        cancelLoadingDialog()
                    }

                    override fun onEmpty() {
                        cancelLoadingDialog()
                        finish()
                    }

                    override fun onException(t: Throwable?) {
                        // A null throwable or null message is rendered as the text null in the
                        // toast.
                        showToast("${t?.message}")
                    }

                    override fun onFailed(code: Int?, message: String?) {
                        showToast("$message")
                    }

                    override fun onSuccess(data: Any?) {
                        cancelLoadingDialog()
                        finish()
                    }
                }
            )

        }
    }
}
