/*
 * Sends the lock screen setting and a trade password to the mine API for the signed-in session.
 * The API service is created lazily on first use and reused for this ViewModel's lifetime.
 */
package com.ld.mine.viewmodel

import api.ApiManager
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.mine.api.ApiMineService
import com.ld.network.entity.ApiResponse
import model.BaseViewModel2
import session.UserSession

class LockScreenViewModel: BaseViewModel<BaseViewModel2>() {

    private val apiService by lazy { createApiService() }

    private fun createApiService(): ApiMineService {
        return ApiManager.getInstance().create(ApiMineService::class.java)
    }

    /**
     * This is a suspend function, so the caller supplies the coroutine scope; it returns the raw
     * response without publishing it.
     */
    suspend fun updateLockScreen(lockScreen: Int, tradePwd: String): ApiResponse<Boolean>? {
        return getApiService().lockScreen(
            uid = UserSession.instance.uid,
            token = UserSession.instance.token,
            tradePwd = tradePwd,
            lockScreen = lockScreen
        )
    }

    fun getApiService(): ApiMineService {
        return apiService
    }
}
