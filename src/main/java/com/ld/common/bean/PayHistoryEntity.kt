/*
 * Room entity storing one purchase record per row, keyed by autoId.
 */
package com.ld.common.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * autoGenerate is not set, so each row left at the default autoId of 0 shares the same key.
 */
@Entity
data class PayHistoryEntity(
    @ColumnInfo var purchaseToken: String?,
    @ColumnInfo var uid: String?,
    @ColumnInfo var productId: String?,
    @ColumnInfo var productName: String?,
    @ColumnInfo var cpOrderId: String?,//游戏服订单id
    @ColumnInfo var isConsume: Boolean?,
    @PrimaryKey var autoId: Int = 0,
) {
}
