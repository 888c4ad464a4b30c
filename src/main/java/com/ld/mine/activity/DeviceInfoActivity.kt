/*
 * Shows a read-only screen of device, display, locale, build and account details as one styled
 * text block. initView adds a back button to the title bar and reads two stored settings. It then
 * appends lines in groups to a SpanUtils builder, and create() writes them into deviceInfoText.
 * initData and initViewObservable do nothing.
 */
package com.ld.mine.activity

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import app.config.KeyValueStore
import app.device3.ShellViewModel
import app.log.ServiceLocator
import login.LoginManager2
import app.util.ChannelConfig
import app.util.DisplayUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ScreenUtils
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

        // Both stored values are printed in the third group; soundEnable is the negation of
        // key_is_silence, with false passed as the default.
        val screenSize = KeyValueStore.getInstance().getInt(1, "key_device_screen_size")
        val soundEnable = !KeyValueStore.getInstance().getBoolean(
            "key_is_silence",
            false
        )

        // Nothing is shown until create() at the end applies all appended lines to deviceInfoText.
        SpanUtils.with(mBinding.deviceInfoText).apply {
            appendLine("android-code : ${Build.VERSION.SDK_INT}, name: android ${Build.VERSION.RELEASE}")
            appendLine("abi-list : ${Build.SUPPORTED_ABIS.joinToString()}")
            appendLine("rom-info : ${RomUtils.getRomInfo().name}")
            // empty line between groups
            appendLine()
            appendLine("model : ${Build.MANUFACTURER}-${DeviceUtils.getModel()}")
            // Height adds the system status_bar_height dimension to the display metrics height.
            // For example, 2340 plus 80 with width 1080 prints "2420 * 1080".
            val heightPixels = DisplayUtils.getDisplayMetrics2().heightPixels
            val resources = BaseApplication.getInstance().resources
            appendLine("pixel : ${resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android")) + heightPixels} * ${DisplayUtils.getDisplayMetrics2().widthPixels}")
            // The screen and app lines let full screen size be compared with the app's usable
            // size.
            appendLine("screen : ${ScreenUtils.getScreenWidth()} * ${ScreenUtils.getScreenHeight()}")
            appendLine("app : ${ScreenUtils.getAppScreenWidth()} * ${ScreenUtils.getAppScreenHeight()}")
            // Reads from Resources.getSystem(), so density comes from system display metrics
            // rather than this app's resources.
            appendLine("density : ${Resources.getSystem().displayMetrics.density}, densityDpi : ${Resources.getSystem().displayMetrics.densityDpi}")
            // the chosen app language is kept in the shared "Utils" preferences
            // Prints an empty value when no language has been chosen.
            val localeLanguage = getSharedPreferences("Utils", MODE_PRIVATE).getString("KEY_LOCALE", "") ?: ""
            appendLine("localLanguage : $localeLanguage, sys : ${LanguageUtils.getSystemLanguage().language}")
            // The build line is a fixed literal, not read at runtime.
            appendLine("build : 2026-11-12 16:03:16")
            appendLine("chan : ${ChannelConfig.getInstance().channel}, apv-info : ${AppUtils.getAppVersionCode()}")
            // empty line between groups
            appendLine()
            appendLine("screen_model : $screenSize, sound_enable: $soundEnable")

            // These values are read once, when initView runs, and are not refreshed while the
            // screen stays open.
            appendLine("sver : ${ServiceLocator.getService(IConfigServer::class.java).sdkVersionCode}")
            appendLine("uni : ${DeviceUtils.getUniqueDeviceId()}")
            appendLine("uid : ${LoginManager2.getInstance().uid}")
            create()
        }
    }

    /**
     * Left empty because initView builds all content.
     */
    override fun initData() {
    }

    override fun initViewObservable() {
    }
}
