package com.ld.smile.pay

/**
 * The parts of a store purchase the pay listeners and the pay tracking read: how many were bought,
 * the store product ids and the purchase token.
 */
data class LDPurchase(
    val quantity: Int,
    val products: List<String>,
    val purchaseToken: String?,
)
