/*
 * Serves version-check, card-list and global-data requests through an ApiMainService that is built
 * from ApiManager the first time it is used. checkVersion sends "0" to the update endpoint. If
 * that call throws anything, it returns defaultUpdateRsp instead. The card-list and global-data
 * calls are wrapped in the inherited requestNoCheck with false.
 */
package com.brireria.cloudphonenet.ui.model

import com.ld.comm.api.bean.global.CardRsp
import com.ld.comm.api.bean.global.GlobalData
import com.ld.common.bean.UpdateRsp
import com.ld.login.model.LoginModel
import com.ld.network.entity.ApiResponse
import com.brireria.cloudphonenet.net.ApiMainService
import netclient.ApiManager

class MainModel : LoginModel() {
    private val apiService: ApiMainService by lazy {
        ApiManager.getInstance()
            .create(ApiMainService::class.java)
    }

    /**
     * Fallback result used when the remote version check fails: update mode 0 and version code 1.
     */
    fun defaultUpdateRsp(): UpdateRsp {
        val updateRsp = UpdateRsp()
        updateRsp.app_update_mode = 0
        updateRsp.version_code = 1
        return updateRsp
    }

    suspend fun checkVersion(): UpdateRsp {
        return try {
            apiService.appUpdateVersion("0")
        } catch (e: Throwable) {
            // 接口请求失败时使用本地默认数据
            defaultUpdateRsp()
        }
    }

    suspend fun getCardList(page: String?, type: String?): ApiResponse<List<CardRsp>> {
        return requestNoCheck(false) { apiService.getCardList(page, type) }
    }

    suspend fun getGlobalData(page: String?, uid: String?): ApiResponse<GlobalData> {
        return requestNoCheck(false) { apiService.getGlobalData(page, uid) }
    }
}
