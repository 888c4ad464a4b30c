/*
 * Wraps a list of game offers, each an LDGameInfo.
 */
package com.ld.device.timer2

data class LDGameList(
    val ads: List<LDGameInfo>
)
