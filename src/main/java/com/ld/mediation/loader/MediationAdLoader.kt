/*
 * Runs a sequential fallback over bidders. loadAd takes the next bidder from the BidderSelector,
 * finds its mediation adapter and starts an AdInstance load, passing itself as the failure
 * listener. When that load fails, onTrackLoadFailed calls loadAd again, so bidders are tried one
 * after another until one does not fail or the selector runs out. Once dispose sets the destroyed
 * flag, the next loadAd call ends the chain.
 */
package com.ld.mediation.loader

import android.app.Activity
import android.content.Context
import com.ld.mediation.LDAdFormat
import com.ld.mediation.LDAdSetting
import com.ld.mediation.LDAdSize
import com.ld.mediation.LDError
import com.ld.mediation.LDErrorImpl
import com.ld.mediation.bean.AdUnit
import com.ld.mediation.factory.MediationAdapterFactory
import com.ld.mediation.init.MediationCore
import com.ld.mediation.init.selector.BidderSelector
import com.ld.mediation.base.callback.AdEventCallback
import com.ld.mediation.util.LogUtil
import com.ld.smile.util.AppLifecycleImpl
import com.ld.smile.util.LDUtil
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 逐个取出竞价方，并用其对应的中介适配器加载广告；某个竞价方失败时继续尝试下一个。
 */
internal class MediationAdLoader(
    private val context: Context,
    private val listener: BidderSelector,
    private val positionId: String,
    private val adFormat: LDAdFormat, private val adUnit: AdUnit, private val adSize: LDAdSize?,
    private val params: Map<String, Any?>,
    private val callback: AdEventCallback
) : AdLoader, MediationFailureListener {

    /**
     * Checked at the start of every loadAd, including retries, so disposing stops the fallback at
     * the next failure; nothing resets it.
     */
    private val destroyed = AtomicBoolean(false)

    override fun loadAd(): AdLoadHandle? {
        LogUtil.e("=========== call MeditationAdLoader loadAd")
        if (destroyed.get()) {
            LogUtil.e("Ad has call destroy method, MeditationAdLoader will not load ad any more")
            return null
        }

        val nextBidder = listener.getNextBidder()
        // Selector exhausted. For example, with bidders A and B, A fails, the retry loads B, B
        // fails, and this third call finds null and reports code 10000.
        if (nextBidder == null) {
            LogUtil.e("MeditationAdLoader.loadAd fail: no fill in all bidder,positionId = $positionId, adType = ${adFormat.label}")
            callback.onLoadFailed(
                LDErrorImpl(
                    10000,
                    "no fill in all bidder，positionId=$positionId, adType=${adFormat.label}"
                )
            )
            return null
        }

        LogUtil.d("MeditationAdLoader.loadAd getMediationAdLoaderByBidder: $nextBidder")

        val base = MediationAdapterFactory.obtain().getAdapterForBidder(nextBidder)
        // No adapter exists for this bidder, so it is skipped by recursing into loadAd for the
        // next one, and this call returns null.
        if (base == null) {
            LogUtil.e("MeditationAdLoader.loadAd fail: mediation sdk ${nextBidder.tag} is no implement")
            val message = "mediation sdk ${nextBidder.tag} is no implement"
            val ldErrorImpl = LDErrorImpl(10006, message)
            LogUtil.e("MeditationAdLoader-> onMediateFailed: $ldErrorImpl")
            loadAd()
            return null
        }
        // Falls back to a default-built setting when MediationCore has none.
        val setting = MediationCore.getInstance().setting ?: LDAdSetting.Builder().build()
        // Prefers the top activity and uses the context only if it is itself an Activity.
        val activity: Activity? = LDUtil.getTopActivity() ?: (context as? Activity)
        if (AppLifecycleImpl.isActivityAlive(activity)) {
            val adapterLoader = AdInstance(
                base,
                setting,
                adUnit,
                nextBidder,
                adFormat, adSize,
                params,
                this, callback
            )
            adapterLoader.load(activity!!)
            // Returns itself as the handle so the caller can later dispose it.
            return this
        } else {
            LogUtil.e("MeditationAdLoader.loadAd fail: activity is null")
            callback.onLoadFailed(LDErrorImpl(10011, "activity is null"))
            return null
        }
    }

    override fun onTrackLoadFailed(e: LDError?) {
        LogUtil.e("MeditationAdLoader-> onMediateFailed: $e")
        loadAd()
    }

    override fun dispose() {
        LogUtil.e("MeditationAdLoader-> dispose")
        destroyed.set(true)
    }
}
