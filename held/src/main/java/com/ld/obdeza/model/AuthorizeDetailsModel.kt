/*
 * Wraps two authorization API calls in suspend functions that go through the inherited executeHttp
 * and return its ApiResponse.
 */
package com.ld.obdeza.model

import com.ld.common.bean.AuthorizeDetailsRsp
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

/**
 * Description :授权详情
 */
class AuthorizeDetailsModel : BaseHomeModel() {

    /**
     * The caller supplies the endpoint url together with the parameter map.
     */
    suspend fun authorizeDetails(
        url: String,
        map: Map<String, String>
    ): ApiResponse<List<AuthorizeDetailsRsp>> = executeHttp {
        apiService.authorizeDetails(
            url, map
        )
    }

    suspend fun cancelAuthorize(map: Map<String, String>): ApiResponse<Any> = executeHttp {
        apiService.cancelAuthorize(
            map
        )
    }
}
