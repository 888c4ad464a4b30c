/*
 * Serializable generic response holding optional data, a status code and a message.
 */
package com.ld.track

import java.io.Serializable

/**
 * 通用型返回类型
 */
open class LDResponse<T>(
    open val data: T? = null,
    open val code: Int? = null,
    open val message: String? = null
) :
    Serializable {


    /**
     * A null code counts as failure, and only code 200 counts as success.
     */
    fun isSuccess(): Boolean = code?.let { it == 200 } ?: false


    override fun toString(): String {
        return "code: $code , msg: $message"
    }
}
