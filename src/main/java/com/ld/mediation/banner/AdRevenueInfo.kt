package com.ld.mediation.banner

import com.ld.mediation.AdValue
import com.ld.mediation.LDAd
import com.ld.mediation.LDAdValue
import com.ld.mediation.loader.AdInstance

/** The revenue of one shown ad, as the app's revenue listener takes it. */
class AdRevenueInfo(val adInstance: AdInstance, value: AdValue) : LDAd(
    LDAdValue(value.networkName, value.format, value.adUnitId, value.revenue, value.placement, value.adCurrency)
)
