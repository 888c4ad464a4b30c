package com.ld.network.entity

// 空响应：请求成功，但没有结果数据（data为空或空列表）
data class ApiEmptyResponse<T>(
    override val code: Int? = null,
    override val msg: String? = null,
    override val error: Throwable? = null
) : ApiResponse<T>(code = code, msg = msg, error = error) {

    /**
     * There is never a payload here, so only the status fields are printed.
     */
    override fun toString(): String {
        return "ApiEmptyResponse(code=$code, msg=$msg, error=$error)"
    }
}
