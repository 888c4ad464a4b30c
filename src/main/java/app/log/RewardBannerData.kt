/*
 * Mutable holder pairing a reward amount with its card list and a recharge-welfare flag.
 */
package app.log

import com.ld.comm.api.bean.global.CardRsp

import java.math.BigDecimal

data class RewardBannerData(
    var reward: BigDecimal? = null,
    var data: List<CardRsp>? = null,
    var rechargeWelfare: Boolean? = null
)
