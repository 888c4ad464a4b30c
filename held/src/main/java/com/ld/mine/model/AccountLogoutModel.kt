/*
 * Sends two suspend requests for the current account through executeHttp, with uid and token read
 * from UserSession each time a call runs. queryAccountDevices goes through getMineApi, while
 * requestLogoutAccount uses a login service built against the poly server URL.
 */
package com.ld.mine.model

import com.ld.common.bean.LogoutBean
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.ServerManager
import com.ld.login.api.ApiLoginService
import com.ld.network.entity.ApiResponse
import session.UserSession
import base.BaseViewModel2
import api.ApiManager

class AccountLogoutModel : BaseViewModel2() {

    /**
     * Built on first use, so the poly URL is read from ServerManager when the first logout request
     * runs rather than when the model is created.
     */
    private val apiService: ApiLoginService by lazy { createApiService() }

    suspend fun queryAccountDevices(local: String): ApiResponse<PhoneRsp> = executeHttp {
        // Takes the same arguments, in the same order, as MineDeviceModel.getDeviceList: size 10,
        // current page 1, null cardType, group -1 and null orderby.
        getMineApi().getYunPhonelist(
            local,
            UserSession.getInstance().uid,
            UserSession.getInstance().token,
            10,
            1,
            null,
            -1,
            null
        )
    }

    suspend fun requestLogoutAccount(): ApiResponse<LogoutBean> = executeHttp {
        apiService.logoutAccount(
            UserSession.getInstance().uid,
            UserSession.getInstance().token
        )
    }

    companion object {
        private fun createApiService(): ApiLoginService {
            return ApiManager.instance
                .withBaseUrl(ServerManager.getInstance().polyUrl)
                .create(ApiLoginService::class.java)
        }
    }
}
