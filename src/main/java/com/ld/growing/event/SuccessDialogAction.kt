/*
 * Passes the game's award amount to the configured success dialog action. If the config or that
 * action is null, it only logs the amount.
 */
package com.ld.growing.event

import com.ld.device.timer2.LDGameInfo
import com.ld.device.timer2.LDGrowing
import com.ld.smile.util.LDLog

internal class SuccessDialogAction(private val info: LDGameInfo) : () -> Unit {
    override fun invoke() {
        LDGrowing.growingConfig?.receiveSuccessDialogAction.apply {
            if (this != null) {
                this.invoke(info.awardAmount)
            } else {
                LDLog.e("receiveSuccessDialogAction is null :" + info.awardAmount)
            }
        }
    }
}
