/*
 * Wraps the device purchase calls of the pay API: placing a buy order, paying an order from the
 * wallet, and cancelling an order. Each call runs through executeHttp and the apiService inherited
 * from BasePayModel.
 */
package com.ld.pay.model

class BuyDeviceModel : BasePayModel() {
    /**
     * Always passes false for the executeHttp flag that walletBuyDevice exposes as isShowToast.
     */
    suspend fun buyDevice(
        uid: String?,
        token: String?,
        priceId: String?,
        num: Int,
        ipPriceId: Int?,
        area: String?
    ) =
        executeHttp(
            false
        ) {
            apiService.buyDevice(
                uid,
                token,
                priceId,
                num,
                ipPriceId,
                area
            )
        }

    /**
     * Only this call lets the caller set that flag, and it defaults to false.
     */
    suspend fun walletBuyDevice(
        uid: String, token: String, orderId: String?,
        isShowToast: Boolean = false
    ) =
        executeHttp(
            isShowToast
        ) { apiService.walletBuyDevice(uid, token, orderId) }

    suspend fun cancelOrder(
        uid: String, token: String, orderId: String?
    ) =
        executeHttp(
            false
        ) { apiService.cancelOrder(uid, token, orderId) }
}
