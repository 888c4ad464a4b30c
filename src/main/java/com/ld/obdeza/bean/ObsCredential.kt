/*
 * Pairs a sign string with a Long timestamp as one value.
 */
package com.ld.obdeza.bean

data class ObsCredential(
    val sign: String,
    val timestamp: Long
)
