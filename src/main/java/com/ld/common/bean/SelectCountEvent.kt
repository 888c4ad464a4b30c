package com.ld.common.bean

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Posted through LiveEventBus to carry a selected count to observers.
 */
data class SelectCountEvent(val count: Int) : LiveEvent
