/*
 * Ends a splash screen when its app-open ad closes or fails to load, or when three seconds pass,
 * whichever comes first, by calling the caller's onEnd. The delegate registers itself as a
 * lifecycle observer when it is built. initMainLayerSplashAd installs the ad callbacks, and
 * requestSplashAd starts the load and arms a timeout on the main looper. The timedOut flag is set
 * only by the timeout task, and the ad callbacks check it so they skip onEnd once the timer has
 * already ended the splash. Each callback also cancels the pending timer first.
 */
package com.brireria.cloudphonenet.ui.activity.splash

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ld.common.utils.TrackUtil
import com.ld.growing.LDImpressionData
import com.ld.growing.ad.IAdCallback
import com.ld.growing.ad.LDAdHelper
import com.ld.smile.internal.LDException
import logging.PayLogger

class LDMainLayerSupportDelegate(
    private val activity: FragmentActivity,
    internal val onEnd: () -> Unit,
) : DefaultLifecycleObserver {

    init {
        // Registering here means onDestroy reaches this delegate without the caller adding the
        // observer.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Main-looper handler, so the timeout task, and with it onEnd, runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val delayMillis: Long = 3_000L
    /**
     * Written only by timeoutTask. The ad callbacks read it so they do not call onEnd a second
     * time.
     */
    private var timedOut = false

    private val timeoutTask = Runnable {
        timedOut = true
        PayLogger.log("ldMainLayer splash safe task execute!")
        onEnd.invoke()
    }

    fun requestSplashAd() {
        PayLogger.log("ldMainLayer splash send request")
        LDAdHelper.loadAppOpenAd()
        // The timer is armed after the load request. If neither a load failure nor a hide arrives
        // within 3000 ms, timeoutTask ends the splash.
        handler.postDelayed(timeoutTask, delayMillis)
    }

    fun initMainLayerSplashAd() {
        LDAdHelper.initAppOpenAd(activity, "YOUR_AD_UNIT_ID", object : IAdCallback {
            override fun onAdLoaded() {
                // ignore
            }

            override fun onAdLoadFailed(exp: LDException) {
                PayLogger.log("LdMainLayer splash load fail: [errCode:${exp.errorCode}]${exp.message}")
                cancelTimeout()
                if (!timedOut) onEnd.invoke()
            }

            override fun onAdHidden() {
                PayLogger.log("ldMainLayer splash hide!")
                // The ad may be hidden after the timeout already fired, in which case onEnd is
                // not called again here.
                cancelTimeout()
                if (!timedOut) onEnd.invoke()
            }

            override fun onAdRevenuePaid(impression: LDImpressionData) {
                TrackUtil.trackAdRevenue(
                    impression.adSource,
                    impression.adFormat,
                    impression.adUnitId,
                    impression.adValue,
                    impression.adPlacement
                )
            }
        })
    }

    fun cancelTimeout() {
        handler.removeCallbacks(timeoutTask)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Removing the pending timeout here stops the timer from calling onEnd after the activity
        // is destroyed.
        cancelTimeout()
    }
}
