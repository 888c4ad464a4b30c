/*
 * Adds an UpdateModel extension that sends a scanned login result, along with the caller's uid and
 * token, to ApiMineService.
 */
package app.service

import com.ld.mine.api.ApiMineService

suspend fun UpdateModel.scanLoginLambda(
    uid: String?,
    token: String?,
    loginResult: String
): Any? {
    val mineService = lazyInstance.value as ApiMineService
    return mineService.scanLogin(
        uid,
        token,
        loginResult
    )
}
