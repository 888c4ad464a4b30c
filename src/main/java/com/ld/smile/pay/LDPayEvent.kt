package com.ld.smile.pay

import com.ld.smile.internal.LDException

/** 支付事件 */
data class LDPayEvent(
    /** 用户ID */
    val appUserId: String,
    /** 平台用户ID */
    val platformUserId: String? = null,
    /** 商品ID */
    val appGoodsId: String,
    /** 平台商品ID */
    val platformGoodsId: String? = null,
    /** 商品数量 */
    val goodsQuality: Int? = null,
    /** 订单ID */
    val appOrderId: String? = null,
    /** 平台订单ID */
    val platformOrderId: String? = null,
    /** 支付错误 */
    val error: LDException? = null,
    /** 备注 */
    val remark: String? = null,
)
