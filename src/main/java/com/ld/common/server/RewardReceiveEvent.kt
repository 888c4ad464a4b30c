package com.ld.common.server

import com.jeremyliao.liveeventbus.core.LiveEvent
import java.math.BigDecimal

// 领取/消耗

data class RewardReceiveEvent(
    var reward: BigDecimal?,
    val receive: Boolean = false,
) : LiveEvent
