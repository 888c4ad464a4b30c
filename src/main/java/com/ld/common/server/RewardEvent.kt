/*
 * LiveEventBus event with a nullable reward amount; force defaults to false.
 */
package com.ld.common.server

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.math.BigDecimal

data class RewardEvent(
    val reward: BigDecimal?,
    val force: Boolean = false,
) : LiveEvent
