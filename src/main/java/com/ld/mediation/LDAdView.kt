package com.ld.mediation

import android.content.Context
import android.widget.FrameLayout
import com.ld.mediation.banner.RewardedAdWrapper

/**
 * The banner view of the mediation SDK: loads its position through the mediation waterfall in
 * the format of its size, and shows the winning network's view inside itself.
 */
class LDAdView(context: Context) : FrameLayout(context) {
    private var adSize: LDAdSize = LDAdSize.BANNER
    private var adPositionId: String? = null
    private var adListener: LDAdListener? = null
    private var revenueListener: LDAdRevenueListener? = null
    private var ad: RewardedAdWrapper? = null

    fun setSize(size: LDAdSize) {
        adSize = size
    }

    fun setPositionId(positionId: String) {
        adPositionId = positionId
    }

    fun setAdListener(listener: LDAdListener?) {
        adListener = listener
    }

    fun setRevenueListener(listener: LDAdRevenueListener?) {
        revenueListener = listener
    }

    fun loadAd() {
        ad?.destroy()
        val format = when (adSize.height) {
            LDAdSize.LEADER.height -> LDAdFormat.LEADER
            LDAdSize.MREC.height -> LDAdFormat.MREC
            else -> LDAdFormat.BANNER
        }
        val wrapper = RewardedAdWrapper(context, format, adPositionId ?: "", adSize)
        ad = wrapper
        wrapper.setRevenueListener(revenueListener)
        wrapper.setAdListener(object : LDAdListener {
            override fun onAdLoaded() {
                removeAllViews()
                wrapper.view?.let { addView(it) }
                adListener?.onAdLoaded()
            }

            override fun onAdLoadFailed(error: LDError?) { adListener?.onAdLoadFailed(error) }
            override fun onAdDisplayed() { adListener?.onAdDisplayed() }
            override fun onAdDisplayFailed(error: LDError?) { adListener?.onAdDisplayFailed(error) }
            override fun onAdClicked() { adListener?.onAdClicked() }
            override fun onAdHidden() { adListener?.onAdHidden() }
        })
        wrapper.loadAd()
    }

    fun resume() {
        ad?.resume()
    }

    fun destroy() {
        ad?.destroy()
        ad = null
        adListener = null
        revenueListener = null
        removeAllViews()
    }
}
