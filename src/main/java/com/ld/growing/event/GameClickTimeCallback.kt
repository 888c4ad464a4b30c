/*
 * Reports a game click with the direct link, else the click URL, else an empty string, after
 * argument replacement.
 */
package com.ld.growing.event

import com.ld.device.timer2.LDGameInfo

class GameClickTimeCallback(private val info: LDGameInfo) : () -> Unit {
    override fun invoke() {
        val url = info.directLink ?: info.clickUrl ?: ""
        LDGameHelper.reportGameClick(info.replaceUrlArgs(url))
    }
}
