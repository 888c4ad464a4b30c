/*
 * Wraps a nullable payload of type T with an integer code and a message.
 */
package com.ld.common.bean

data class MiddleResultBean<T>(
    val code: Int,
    val message: String,
    val data: T?
)
