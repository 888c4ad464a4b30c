/*
 * Describes an ad unit and its bidders; also extends AdConfig.
 */
package com.ld.mediation.bean

data class AdUnit(
    val id: String,
    val positionId: String,
    val adType: String,
    val bidders: List<AdBidder>?,
    val strategy: String,
    val frequency: Any
)

/**
 * Null or empty in either list makes it false.
 */
fun AdConfig.isValid(): Boolean{
    return !networks.isNullOrEmpty() && !adUnits.isNullOrEmpty()
}
