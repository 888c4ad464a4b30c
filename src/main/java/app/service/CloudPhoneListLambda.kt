/*
 * Fetches one page of the user's cloud phones through ApiMineService and returns the wrapped
 * PhoneRsp response.
 */
package app.service

import com.ld.common.bean.PhoneRsp
import com.ld.mine.api.ApiMineService
import com.ld.network.entity.ApiResponse

suspend fun CloudPhoneModel.cloudPhoneListLambda(
    uid: String?,
    token: String?,
    versionCode: String,
    page: Int,
    pageSize: Int,
    marketGame: String?
): ApiResponse<PhoneRsp> {
    val apiMineService = lazyInstance.value as ApiMineService
    // The sixth and seventh arguments are always null and -1, so only the caller's other
    // parameters vary the request.
    return apiMineService.getYunPhonelist(
        uid,
        token,
        versionCode,
        page,
        pageSize,
        null,
        -1,
        marketGame
    )
}
