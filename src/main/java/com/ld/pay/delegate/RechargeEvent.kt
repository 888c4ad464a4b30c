/*
 * Event posted through LiveEventBus that carries a mutable rechargeAction flag and an amount.
 */
package com.ld.pay.delegate

import com.jeremyliao.liveeventbus.core.LiveEvent

data class RechargeEvent(var rechargeAction: Boolean, var amount: Float) : LiveEvent
