package com.ld.mediation

import android.content.Context
import android.widget.FrameLayout

/**
 * Stand-in: the banner view of the LD mediation SDK, whose ad networks are not in this build.
 * It keeps what it is given, and loadAd answers the listener with a load failure (no fill), so
 * callers take their no-ad path; no ad is ever shown and no revenue is reported.
 */
class LDAdView(context: Context) : FrameLayout(context) {
    private var adSize: LDAdSize = LDAdSize.BANNER
    private var adPositionId: String? = null
    private var adListener: LDAdListener? = null
    private var revenueListener: LDAdRevenueListener? = null
    private var destroyed = false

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
        if (destroyed) return
        adListener?.onAdLoadFailed(LDErrorImpl(NO_FILL, "no ad network in this build"))
    }

    fun resume() {}

    fun destroy() {
        destroyed = true
        adListener = null
        revenueListener = null
        removeAllViews()
    }

    companion object {
        const val NO_FILL = 204
    }
}
