/*
 * Room DAO over the payhistory table, reading the purchases still to consume and deleting them by
 * purchase token.
 */
package com.ld.common.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.ld.common.bean.PayHistoryEntity

@Dao
interface PayDao {
    /**
     * SQL `!=` is not true for NULL, so rows whose discontinuedState is null are left out as well.
     */
    @Query("SELECT * FROM payhistory where discontinuedState!='DISCONTINUED'")
    @Transaction
    fun queryConsume(): List<PayHistoryEntity>

    @Query("DELETE FROM payhistory where purchaseToken=:purchaseToken")
    @Transaction
    fun deleteConsumeById(purchaseToken: String?)
}
