/*
 * Cancels an order via the PAY service WalletModel inherits.
 */
package app.pay2

internal suspend fun WalletModel.cancelOrder(appId: String, orderId: String, userId: String): Any? =
    apiService.cancelOrder(appId, orderId, userId)
