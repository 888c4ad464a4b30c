/*
 * Base result type for the success and failure wrappers; success depends on code alone.
 */
package com.ld.network.entity

import java.io.Serializable

// 统一请求结果对象
open class ApiResponse<T>(
        open val data: T? = null, // 请求结果实际数据对象
        open val code: Int? = null, // 请求状态码
        open val msg: String? = null, // 请求状态信息
        open val error: Throwable? = null // 请求异常信息
) : Serializable {

    // 请求状态码是否请求成功
    // 注意：请求成功包含没有请求结果数据，如返回数据的data属性值是null此时data也会判定请求是成功的
    fun isSuccess(): Boolean {
        // A null code is not 0, so it counts as failure.
        return code == 0
    }
}
