package com.ld.network.entity

// 异常响应：请求过程中抛出了异常（网络、解析等）
data class ApiErrorResponse<T>(val throwable: Throwable) : ApiResponse<T>(error = throwable) {

    /**
     * Code and msg stay null for errors; only the exception is printed.
     */
    override fun toString(): String {
        return "ApiErrorResponse(throwable=$throwable)"
    }
}
