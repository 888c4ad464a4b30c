/*
 * Mutable holder for one payment record; only uid and incomeType are read-only.
 */
package com.ld.common.bean

class RecordList(
    var payAmount: Float,
    var giveAmount: Float,
    var ctime: String,
    var id: String,
    var priceName: String,
    var currency: String,
    var quantity: Float,
    val uid: String,
    val incomeType: Int
)
