/*
 * LiveEventBus event carrying a device id, URL, message and result code (default -1).
 */
package com.ld.common.server

import com.jeremyliao.liveeventbus.core.LiveEvent

data class BrireRiaTransferFileEvent (
    val deviceId: Int? = null,
    val url: String? = null,
    val code: Long = -1,
    val msg: String? = null
): LiveEvent
