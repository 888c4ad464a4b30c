/*
 * Carries a PopTask, with optional data, as a LiveEventBus event.
 */
package com.ld.common.server

import com.jeremyliao.liveeventbus.core.LiveEvent

class PopLiveMsg(val task: PopTask, val data: Any?) : LiveEvent
