/*
 * Decides at startup whether to show the splash ad or go straight to the main screen. initParams
 * does one-time process setup behind LdApplication.initialized, installing the crash handler and
 * starting the config service. initData skips the ad when the intent carries data or benchmark
 * skipping is on, and otherwise hands the splash views to LDIncSplashAd with jumpToMain as its
 * finish callback. Each path to the main screen shown here goes through jumpToMain, and
 * StartupBenchmark stages are marked along the way.
 */
package com.brireria.cloudphonenet.ui.activity.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import app.StartupBenchmark
import app.config2.ResultHandler
import crash.UncaughtHandler
import app.device3.DeviceStateViewModel
import log.logBusinessLdap
import log.sLdService
import splash.PostSplashTask

import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.server.IConfigServer
import com.ld.common.server.IPushServer
import com.ld.cph.gl.databinding.ActSplashBinding
import com.brireria.cloudphonenet.LdApplication
import com.brireria.cloudphonenet.R
import com.ruffian.library.widget.RTextView

@SuppressLint("CustomSplashScreen")
class SplashActivity : ViewBindingActivity<DeviceStateViewModel, ActSplashBinding>(ActSplashBinding::inflate) {
    // Views of the older splash layout that SplashActivity_ViewBinding (Butter Knife) binds; the
    // current layout is bound through ActSplashBinding, so they stay null unless that binding runs.
    @JvmField var img: ImageView? = null
    @JvmField var di: ImageView? = null
    @JvmField var time: RTextView? = null

    /** Click on a Butter Knife bound view: the countdown skips to main. */
    fun onViewClicked(view: View) {
        if (view.id == R.id.time) {
            jumpToMain()
        }
    }

    override fun initData() {
        StartupBenchmark.markStage("splash_init_data")
        if (StartupBenchmark.benchmarkEnabled.get()) {
            // Posting to the root view queues the task on the main thread, so it runs after the
            // current initialization step rather than inside it.
            mBinding.root.post(PostSplashTask())
        }
        // Opened with a link: go straight to the main screen without the splash ad
        if (intent.data != null) {
            jumpToMain()
            return
        }
        if (StartupBenchmark.benchmarkEnabled.get() && StartupBenchmark.skipNonCritical.get()) {
            logBusinessLdap("benchmark模式,跳过开屏广告")
            jumpToMain()
            return
        }

        LDIncSplashAd(
            this, mBinding.splashContainer, mBinding.ivIncSplash, mBinding.tvIncSplashSkip, mBinding.tvInvSplashLogo, ::jumpToMain
        ) { ResultHandler(this, 7).invoke(it) } // no cached card: the app-open ad, once a day
    }

    override fun initParams() {
        super.initParams()
        StartupBenchmark.initFromIntent(intent)
        StartupBenchmark.markStage("splash_init_start")
        // The flag keeps this setup from running twice when the splash is created again in the
        // same process.
        if (!LdApplication.initialized) {
            // runCatching swallows any failure while installing the handler, so the config service
            // still starts.
            runCatching {
                Thread.setDefaultUncaughtExceptionHandler(UncaughtHandler(BaseApplication.instance))
            }
            LdApplication.initialized = true
            sLdService<IConfigServer>().init()
            StartupBenchmark.markStage("splash_config_init")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {}
    override fun initViewObservable() {
        sLdService<IPushServer>().resetBadgeNum(this)
    }

    fun jumpToMain() {
        StartupBenchmark.markStage("splash_jump")
        // The link is handed over before main launches; it is null when the app was opened
        // normally.
        sLdService<IConfigServer>().saveARouterUri(intent.data)
        LauncherArouterHelper.launchMain()
        // Finishing removes the splash from the back stack, so Back from main does not return
        // here.
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes jumpToMain read the new intent's data rather than the one the activity
        // started with.
        setIntent(intent)
        StartupBenchmark.initFromIntent(intent)
        jumpToMain()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // compareAndSet flips the flag from false to true only once, so only the first focus gain
        // logs the first-frame time.
        if (hasFocus && StartupBenchmark.skipNonCriticalStage.compareAndSet(false, true)) {
            StartupBenchmark.logElapsed("splash_first_frame_ms")
        }
    }
}
