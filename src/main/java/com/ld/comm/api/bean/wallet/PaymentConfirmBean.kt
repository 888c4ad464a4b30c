/*
 * Holds a confirmed payment order; payAmount is an exact BigDecimal.
 */
package com.ld.comm.api.bean.wallet

import java.math.BigDecimal

/**
 * Only productId can be reassigned after construction; cashierUrl, productId and productName
 * accept null.
 */
data class PaymentConfirmBean(
    val appId: String,
    val cashierUrl: String?,
    val currency: String,
    val id: Int,
    val num: Int,
    val orderId: String,
    val os: String,
    val payAmount: BigDecimal,
    val payCenterOrderId: String,
    val pltType: String,
    val priceId: String,
    var productId: String?,
    val productName: String?,
    val uid: String
)
