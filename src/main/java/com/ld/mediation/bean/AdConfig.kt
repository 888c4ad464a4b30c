/*
 * Top-level config: nullable lists of networks and ad units, checked by isValid.
 */
package com.ld.mediation.bean

data class AdConfig(
    val networks: List<AdNetwork>?,
    val adUnits: List<AdUnit>?,
)
