/*
 * Suspending DeviceCacheViewModel extension that fetches card type with LoginManager2's uid and
 * token.
 */
package app.devicelist

import login.LoginManager2
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiResponse

/**
     * 获取用户设备卡类型信息 suspend
     */
    suspend fun DeviceCacheViewModel.userCardTypeRequest(): ApiResponse<UserCardTypeResponse> {
        val model = mModel ?: return ApiErrorResponse(IllegalArgumentException("mModel is null"))
        // A null reply also becomes an ApiErrorResponse rather than a thrown exception.
        return model.apiService().getUserCardType(LoginManager2.instance.uid, LoginManager2.instance.token)
            ?: ApiErrorResponse(IllegalArgumentException("mModel is null"))
    }
