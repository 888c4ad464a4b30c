/*
 * Buys a device from the wallet through WalletModel's inherited PAY service.
 */
package app.pay2

internal suspend fun WalletModel.buyDevice(appId: String, userId: String, deviceId: String): Any? =
    apiService.walletBuyDevice(appId, userId, deviceId)
