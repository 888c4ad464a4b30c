/*
 * Queries a user's balance through PayModel's lazily created PAY service.
 */
package app.pay2

internal suspend fun PayModel.queryBalance(userId: String, appKey: String): Any? =
    apiService.queryMyBalance(userId, appKey)
