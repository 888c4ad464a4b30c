/*
 * Fetches a user's transfer records for a time range via the PAY service.
 */
package app.pay2

internal suspend fun TransferModel.fetchTransferRecord(appId: String, userId: String, startTime: String, endTime: String): Any? =
    apiService.getTransferRecord(appId, userId, startTime, endTime)
