package com.ld.common.utils

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue

/** Reports of the app's business events to the attribution SDK (Adjust). */
object ReportHelper {

    /** The revenue of one shown ad, with its network, format, unit and placement. */
    @JvmStatic
    fun reportAdRevenue(
        networkName: String?,
        format: String?,
        adUnitId: String?,
        revenue: Double,
        placement: String?,
        currency: String?,
    ) {
        val adRevenue = AdjustAdRevenue("ld_mediation")
        adRevenue.setRevenue(revenue, currency ?: "USD")
        adRevenue.setAdRevenueNetwork(networkName)
        adRevenue.setAdRevenueUnit(adUnitId)
        adRevenue.setAdRevenuePlacement(placement)
        adRevenue.addCallbackParameter("format", format.orEmpty())
        Adjust.trackAdRevenue(adRevenue)
    }
}
