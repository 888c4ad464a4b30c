/*
 * Failed result: data lives only in this override, because the superclass constructor receives
 * just code and msg.
 */
package com.ld.network.entity

// 错误响应
data class ApiFailedResponse<T>(
    override val code: Int?,
    override val msg: String?,
    override val data: T?
) : ApiResponse<T>(code = code, msg = msg) {

    override fun toString(): String {
        return "ApiFailedResponse(code=$code, msg=$msg, data=$data)"
    }
}
