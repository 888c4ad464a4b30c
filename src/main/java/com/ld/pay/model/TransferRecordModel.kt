/*
 * Queries a user's transfer records, filtered by a search word and a date, through the shared pay
 * API service.
 */
package com.ld.pay.model

/**
 * 转账相关
 */
class TransferRecordModel : BasePayModel() {
    suspend fun getTransferRecord(
        uid: String?,
        token: String?,
        searchWord: String?,
        date: String?
    ) =
        executeHttp {
            apiService.getTransferRecord(
                uid,
                token,
                searchWord,
                date
            )
        }
}
