/*
 * Wraps two apiService calls for authorized devices, fetching the list and cancelling
 * authorization, each run inside executeHttp from BaseHomeModel, which produces the ApiResponse
 * handed back to callers.
 */
package com.ld.obdeza.model

import com.ld.common.bean.AuthorizePhoneRsp
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

/**
 * Describe:
 * 授权设备列表
 */
class AuthorizePhoneListModel: BaseHomeModel() {
    //获取用户授权设备列表
    suspend fun getAuthorizePhoneList(
        url: String,
        map: Map<String?, Any?>
    ): ApiResponse<List<AuthorizePhoneRsp>> {
        return executeHttp {
            // The cast is unchecked because of type erasure, so null keys or values in map are not
            // rejected here.
            apiService.authorizePhoneList(url, map as Map<String, Any>)
        }
    }


    //取消授权
    suspend fun cancelAuthorize(uid: String, token: String, deviceIds: List<Int?>): ApiResponse<Any> {
        return executeHttp {
            apiService.cancelAuthorize(uid, token, deviceIds as List<Int>)
        }
    }
}
