/*
 * Holds a network's tag and app id, plus an optional app key.
 */
package com.ld.mediation.bean

data class AdNetwork(
    val tag: String,
    val appId: String,
    val appKey: String?
)
