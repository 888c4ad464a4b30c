package com.ld.common.bean

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Implements LiveEvent so it can be posted on LiveEventBus carrying the chosen devices.
 */
data class SelectDeviceLive(
    val list: List<DeviceInfo>
) : LiveEvent {
    /** The chosen devices' names, comma separated, as a page shows the choice. */
    val name: String
        get() = list.joinToString(", ") { it.deviceAlias }

}
