package com.ld.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.callbacks.ObserverRouter
import com.blankj.utilcode.util.AppUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.obdeza.view.ViewClickListener
import com.ld.share2.MultiClickListener
import app.dispatch.ClickDispatcher6
import app.dispatch.ClickRouter
import app.viewbinding.TopBarFormBinding
import app.device3.DeviceStateViewModel

/**
 * About screen showing the version and an entry to the privacy page.
 */
class AboutLdActivity : ViewBindingActivity<DeviceStateViewModel, TopBarFormBinding>(BindingInflater) {
    override fun getImmersionTitleBar(): View? {
        return mBinding.topBar
    }

    /**
     * Only written here; no handler in this file reads or changes it.
     */
    var tapCount = 0

    @SuppressLint("SetTextI18n")
    override fun initView(bundle: Bundle?) {
        mBinding.topBar.setTitle(getString(R.string.about_leidian))
        // The version text is "Version " followed by the value from d_2.e().
        mBinding.actionText.text = "Version " + AppUtils.getAppVersionName()
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // user_tv: the user agreement; privacy_tv: the privacy policy; the icon, tapped seven
        // times, shows the push token and the device-info button; tv_token_copy copies the token.
        mBinding.valueText.setOnClickListener(ClickRouter(this, 8))

        mBinding.titleText.setOnClickListener(MultiClickListener(this, 6))

        mBinding.icon.setOnClickListener(ViewClickListener(this, 5))

        mBinding.hintText.setOnClickListener(ClickDispatcher6(this, 8))
    }

    @Suppress("UNCHECKED_CAST")
    override fun initViewObservable() {
        // observeSticky also delivers the last value posted before this screen subscribed; the
        // token is what the icon's taps reveal.
        LiveEventBus.get("event_push_token", String::class.java)
            .observeSticky(this, ObserverRouter(this, 2) as Observer<String>)
    }

    override fun initData() {
    }

    companion object {
        const val INITIAL_COUNT = 0
    }

}
