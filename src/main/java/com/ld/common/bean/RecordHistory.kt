/*
 * Holds one history entry with BigDecimal amounts. Data-class equality uses every field, and
 * BigDecimal equality counts scale, so 1.0 and 1.00 differ.
 */
package com.ld.common.bean

import java.math.BigDecimal

data class RecordHistory(
    val uid: String,
    val giveAmount: BigDecimal,
    val incomeType: Int,
    val ctime: String,
    val id: String,
    val walletAmount: BigDecimal,
    val payAmount: BigDecimal,
    val currency:String?
)
