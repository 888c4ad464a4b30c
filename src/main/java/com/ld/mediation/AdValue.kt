package com.ld.mediation

/** The revenue of one shown ad, as its network reports it (revenue as the network's text). */
data class AdValue(
    val networkName: String?,
    val adUnitId: String?,
    val format: String?,
    val networkPlacement: String?,
    val placement: String?,
    val revenue: String,
    val adCurrency: String?,
)
