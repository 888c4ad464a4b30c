package com.ld.mediation

/**
 * One shown ad and the value the network reported for it.
 */
open class LDAd(val adValue: LDAdValue)

/**
 * The impression value: network, format and unit of the ad, the revenue as the network wrote it,
 * its placement and currency (null when the network named none).
 */
class LDAdValue(
    val networkName: String?,
    val format: String?,
    val adUnitId: String?,
    val revenue: String,
    val placement: String?,
    val adCurrency: String?,
)
