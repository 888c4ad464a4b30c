/*
 * Success result that fixes code to 0, so isSuccess() always holds, with an empty msg.
 */
package com.ld.network.entity

// 成功响应
data class ApiSuccessResponse<T>(val response: T) : ApiResponse<T>(data = response, code = 0, msg = "") {

    override fun toString(): String {
        return "ApiSuccessResponse(response=$response)"
    }

}
