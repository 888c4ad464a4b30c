package com.ld.mine.activity

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import app.config.KeyValueStore
import app.device3.ShellViewModel
import app.locale.LocaleHelper
import app.log.ServiceLocator
import login.LoginManager2
import app.util.ChannelConfig
import app.util.DisplayUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.b0_2
import com.blankj.utilcode.util.d_2
import com.blankj.utilcode.util.k_2
import com.blankj.utilcode.util.r_2
import com.blankj.utilcode.util.z
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.server.IConfigServer
import com.ld.mine.databinding.ActDeviceInfoBinding

class DeviceInfoActivity : ViewBindingActivity<ShellViewModel, ActDeviceInfoBinding>(ActDeviceInfoBinding::inflate) {

    override fun getImmersionTitleBar(): View = mBinding.topBar

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.topBar.setTitle("Device info")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        val screenSize = KeyValueStore.getInstance().getInt(1, "key_device_screen_size")
        // Stored as a silence flag, so it is inverted to show whether sound is on; defaults to on.
        val soundEnable = !KeyValueStore.getInstance().getBoolean(
            "key_is_silence",
            false
        )

        SpanUtils.with(mBinding.deviceInfoText).apply {
            b("android-code : ${Build.VERSION.SDK_INT}, name: android ${Build.VERSION.RELEASE}")
            b("abi-list : ${Build.SUPPORTED_ABIS.joinToString()}")
            b("rom-info : ${z.a().a}")
            // empty line between groups
            c()
            // Resets the line settings after the blank line so the next group starts fresh.
            x = 0
            b = SpanUtils.y
            b("model : ${Build.MANUFACTURER}-${k_2.b()}")
            val heightPixels = DisplayUtils.getDisplayMetrics().heightPixels
            val resources = BaseApplication.getInstance().resources
            // Adds the status bar height to the reported height so the value covers the full
            // screen, for example a 2340 height plus an 80 status bar prints 2420.
            b("pixel : ${resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android")) + heightPixels} * ${DisplayUtils.getDisplayMetrics().widthPixels}")
            b("screen : ${b0_2.d()} * ${b0_2.c()}")
            b("app : ${b0_2.b()} * ${b0_2.a()}")
            b("density : ${Resources.getSystem().displayMetrics.density}, densityDpi : ${Resources.getSystem().displayMetrics.densityDpi}")
            // the chosen app language is kept in the shared "Utils" preferences
            if (LocaleHelper.sharedPreferences == null) {
                LocaleHelper.sharedPreferences = getSharedPreferences("Utils", MODE_PRIVATE)
            }
            // Prints an empty value when no language has been chosen.
            val localeLanguage = LocaleHelper.sharedPreferences?.getString("KEY_LOCALE", "") ?: ""
            b("localLanguage : $localeLanguage, sys : ${r_2.c().language}")
            b("build : 2026-11-12 16:03:16")
            b("chan : ${ChannelConfig.getInstance().channel}, apv-info : ${d_2.d()}")
            // empty line between groups
            c()
            // Same reset as for the previous group.
            x = 0
            b = SpanUtils.y
            b("screen_model : $screenSize, sound_enable: $soundEnable")

            b("sver : ${ServiceLocator.getService(IConfigServer::class.java).getSdkVersionCode()}")
            b("uni : ${k_2.a()}")
            b("uid : ${LoginManager2.getInstance().uid}")
            // Applies all the lines added above to the text view.
            d()
        }
    }

    override fun initData() {
    }

    override fun initViewObservable() {
    }
}
