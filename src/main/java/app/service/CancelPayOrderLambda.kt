/*
 * Adds a suspending MineModel extension that hands an order cancellation, with the user's id and
 * token, to ApiMineService.
 */
package app.service

import com.ld.mine.api.ApiMineService

suspend fun MineModel.cancelPayOrderLambda(
    userId: String,
    token: String,
    orderId: String
): Any? {
    val apiMineService = lazyInstance.value as ApiMineService
    return apiMineService.cancelPayOrder(userId, token, orderId)
}
