/*
 * Carries the partner, region code and package name for a batch award request.
 */
package com.ld.device.timer2

data class LDBatchAwardRequestParam(
    val partner: String,
    val regionCode: String,
    val packageName: String
)
