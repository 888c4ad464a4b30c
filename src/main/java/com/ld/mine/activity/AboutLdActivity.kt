package com.ld.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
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
        mBinding.valueText.setOnClickListener {
        }

        mBinding.titleText.setOnClickListener {
        }

        mBinding.icon.setOnClickListener {
        }

        mBinding.hintText.setOnClickListener {
            LauncherArouterHelper.launchWeb(getString(R.string.web_private), "https://www.vendor.example/en/privacy-policy.html")
        }
    }

    override fun initViewObservable() {
        // observeSticky also delivers the last value posted before this screen subscribed; the
        // callback does nothing with it.
        LiveEventBus.get("event_push_token", String::class.java)
            .observeSticky(this) {
            }
    }

    override fun initData() {
    }

    companion object {
        const val INITIAL_COUNT = 0
    }

}
