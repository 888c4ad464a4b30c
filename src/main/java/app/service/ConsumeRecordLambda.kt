/*
 * Adds a MineModel extension that requests one page of consumption records, passing page and
 * amount straight to ApiMineService.
 */
package app.service

import com.ld.mine.api.ApiMineService

suspend fun MineModel.consumeRecordLambda(
    userId: String,
    token: String,
    page: Int,
    amount: Int
): Any? {
    val apiMineService = lazyInstance.value as ApiMineService
    return apiMineService.consumeRecord(
        userId,
        token,
        page,
        amount
    )
}
