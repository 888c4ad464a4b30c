package com.ld.mediation

import android.content.Context
import com.ld.mediation.banner.RewardedAdWrapper

/** An app-open ad of one position: loads through the mediation waterfall, then shows full screen. */
class LDAppOpenAd(context: Context, positionId: String) {
    private val ad = RewardedAdWrapper(context, LDAdFormat.APP_OPEN, positionId)

    fun setAdListener(listener: LDAdListener?) = ad.setAdListener(listener)

    fun setRevenueListener(listener: LDAdRevenueListener?) = ad.setRevenueListener(listener)

    fun loadAd() = ad.loadAd()

    fun showAd() = ad.showAd()

    fun destroy() = ad.destroy()
}
