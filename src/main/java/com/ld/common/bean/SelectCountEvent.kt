package com.ld.common.bean

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Posted through LiveEventBus to carry a selected count to observers; [selectAll] is true when
 * every device of the page is selected, so the select-all box follows the list.
 */
data class SelectCountEvent(val count: Int, val selectAll: Boolean = false) : LiveEvent
