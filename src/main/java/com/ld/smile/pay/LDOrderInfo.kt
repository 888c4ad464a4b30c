package com.ld.smile.pay

/**
 * 订单信息
 * @property orderId String 订单ID
 * @property amount String 金额
 * @property payCurrency String 支付币种
 * @property productJson LDProductVo 商品信息
 * @property payChannelTypeVos List<LDPayChannelType>? 支付渠道
 * @property userCouponVos List<LDUserCoupon>? 优惠券
 * @property uid String? 游戏用户Id
 */
data class LDOrderInfo(
    val orderId: String,
    val amount: String,
    val payCurrency: String,
    val productJson: LDProductVo,
    val payChannelTypeVos: List<LDPayChannelType>?,
    val userCouponVos: List<LDUserCoupon>?,
    var uid: String?,
)
