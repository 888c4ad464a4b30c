package com.brireria.cloudphonenet.ui.pop.newuser

/**
 * Selects which new-user tip to show; OTHER covers anything not listed.
 */
enum class TipModel {
    DEVICE_REPEAT,//设备重复提示
    IP_REPEAT,//ip重复提示
    TIME_SLOT_END,
    OTHER,//其他提示

}
