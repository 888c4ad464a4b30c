/*
 * Mutable purchase query totals (count, success count, amount), all zero by default.
 */
package com.ld.pay.entity

data class QueryPurchaseBean(
    var totalSize: Int = 0,
    var purchaseSuccessSize: Int = 0,
    var amount: Float = 0F
)
