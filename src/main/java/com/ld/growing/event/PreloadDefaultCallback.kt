/*
 * Supplies a do-nothing preload callback that ignores the list it receives.
 */
package com.ld.growing.event

import com.ld.device.timer2.LDGameInfo

/**
 * 默认空回调
 */
object PreloadDefaultCallback : (List<LDGameInfo?>?) -> Unit {
    override fun invoke(list: List<LDGameInfo?>?) {

    }

}
