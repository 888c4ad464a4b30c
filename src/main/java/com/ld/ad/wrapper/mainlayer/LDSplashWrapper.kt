/*
 * Loads and shows an app-open ad when the lifecycle owner is created and signals the end of the
 * splash through onEnd. A main-thread timeout is posted after loadAd and removed once the ad
 * loads, fails or the owner is destroyed. onAdLoaded shows the ad straight away and logs how long
 * loading took. onEnd runs when an SDK call throws, when loading or display fails, or when the
 * shown ad is hidden. The display, hidden and failure callbacks return early while finished is
 * true.
 */
package com.ld.ad.wrapper.mainlayer

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.constraintlayout.motion.widget.d_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.config.KeyValueStore
import app.log.ServiceLocator
import app.timer.TimeoutRunnable
import com.ld.mediation.LDAdListener
import com.ld.mediation.LDAppOpenAd
import com.ld.mediation.LDError
import java.util.concurrent.atomic.AtomicBoolean

class LDSplashWrapper(
    activity: Activity,
    unitId: String,
    internal val onEnd: () -> Unit,
) : DefaultLifecycleObserver, LDAdListener {

    private val appOpenAd = LDAppOpenAd(activity, unitId)
    /**
     * Taken at construction, so the first logged load time also includes the gap before onCreate.
     */
    private var startTime = SystemClock.elapsedRealtime()
    
    // 用于控制onEnd只调用一次
    internal val finished = AtomicBoolean(false)

    // 超时时长
    private val timeoutMillis = 3000L

    // 超时控制
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted timeoutMillis after loadAd; each callback that settles loading removes it.
     */
    private val timeoutRunnable = TimeoutRunnable(this, 5)

    override fun onCreate(owner: LifecycleOwner) {
        try {
            appOpenAd.setAdListener(this)
            appOpenAd.setRevenueListener(d_2())// 收益
            appOpenAd.loadAd()
            // The timeout is posted only after loadAd returns, so a throwing load ends at once
            // through the catch with no pending timeout.
            mainHandler.postDelayed(timeoutRunnable, timeoutMillis)
        } catch (e: Throwable) {
            ServiceLocator.logErrorMessage("ld-kit: splash load api crash. ${e.message}")
            // 调用崩溃则直接结束
            onEnd.invoke()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        try {
            appOpenAd.destroy()
        } catch (e: Throwable) {
            ServiceLocator.logErrorMessage("ld-kit: splash destroy api crash. ${e.message}")
        }
        // Removing the callback keeps the timeout from firing once the owner is gone, even if
        // destroy threw.
        mainHandler.removeCallbacks(timeoutRunnable)
    }

    override fun onAdLoaded() {
        // The timeout is cancelled before showAd, so a slow display cannot trigger it.
        mainHandler.removeCallbacks(timeoutRunnable)
        try {
            val now = SystemClock.elapsedRealtime()
            appOpenAd.showAd()
            // A load finishing 1200 ms after startTime logs splash load mill:1200.
            ServiceLocator.logBusinessLdap("splash load mill:${now - startTime}")
            startTime = now
        } catch (e: Throwable) {
            ServiceLocator.logErrorMessage("ld-kit: splash show api crash. ${e.message}")
            // 调用崩溃则直接结束
            onEnd.invoke()
        }
    }

    override fun onAdDisplayed() {
        if (finished.get()) {
            return
        }
        val cur = System.currentTimeMillis()
        val store = KeyValueStore.getInstance()
        // Stores the wall-clock display time under lib_display_splash_key; putLong takes the value
        // first and the key second.
        store.putLong(cur, "lib_display_splash_key")
        ServiceLocator.logBusinessLdap("splash ad displayed")
    }

    override fun onAdHidden() {
        if (finished.get()) {
            return
        }
        // Dismissal of a shown ad is the normal end of the splash.
        onEnd.invoke()
    }

    override fun onAdLoadFailed(err: LDError?) {
        if (finished.get()) {
            return
        }
        mainHandler.removeCallbacks(timeoutRunnable)
        val msg = if (err == null) {
            "err is null"
        } else {
            "(${err.code}-${err.message})-[${err.mediatedNetworkErrorCode}-${err.mediatedNetworkErrorMessage}]"
        }
        ServiceLocator.logErrorMessage("splash load fail:$msg")
        onEnd.invoke()
    }

    override fun onAdClicked() {}

    override fun onAdDisplayFailed(err: LDError?) {
        if (finished.get()) {
            return
        }
        mainHandler.removeCallbacks(timeoutRunnable)
        val msg = if (err == null) {
            "err is null"
        } else {
            "(${err.code}-${err.message})-[${err.mediatedNetworkErrorCode}-${err.mediatedNetworkErrorMessage}]"
        }
        ServiceLocator.logErrorMessage("splash display fail:$msg")
        onEnd.invoke()
    }
}
