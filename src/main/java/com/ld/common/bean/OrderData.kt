/*
 * Holds one order's identifiers, amounts, product and platform fields; only purchase type and
 * channel name are reassignable after construction.
 */
package com.ld.common.bean

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class OrderData(
    val appId: Int,
    val cashierUrl: String,
    val currency: String,
    val id: Int,
    val num: Int,
    val orderId: Int?,
    val os: String,
    val payAmount: Int,
    val payCenterOrderId: Long,
    val pltType: Int,
    val priceId: Int,
    val productId: String,
    val productName: String?,
    val uid: String,
    var inAppPurchaseType: String,
    var payChannelName: String
)
