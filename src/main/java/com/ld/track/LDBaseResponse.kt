/*
 * Gson-mapped wrapper for a server reply with a code, message and typed data; isSuccess holds only
 * for code 200, and toString leaves data out.
 */
package com.ld.track

import com.google.gson.annotations.SerializedName

data class LDBaseResponse<T> (
    @SerializedName("code")
    val code: Int? = -1,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: T
){
    fun isSuccess(): Boolean {
        return code == 200
    }
    override fun toString(): String {
        return "code: $code , msg: $message"
    }
}
