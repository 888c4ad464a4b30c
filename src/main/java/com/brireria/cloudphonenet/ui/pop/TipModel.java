package com.brireria.cloudphonenet.ui.pop;

/**
 * Reordering constants changes their ordinal() values and values() order.
 */
public enum TipModel {
    DEVICE_REPEAT, // 设备重复
    IP_REPEAT, // ip重复
    TIME_SLOT_END, // 时间段结束
    OTHER; // 其他
}
