package com.ld.mediation

import android.content.Context
import com.ld.mediation.banner.RewardedAdWrapper

/** A rewarded ad of one position: loads through the mediation waterfall, then shows and rewards. */
class LDRewardedAd(context: Context, positionId: String) {
    private val ad = RewardedAdWrapper(context, LDAdFormat.REWARDED, positionId)

    fun setAdListener(listener: LDRewardedAdListener?) = ad.setAdListener(listener)

    fun setRevenueListener(listener: LDAdRevenueListener?) = ad.setRevenueListener(listener)

    fun loadAd() = ad.loadAd()

    fun showAd() = ad.showAd()

    fun destroy() = ad.destroy()
}
