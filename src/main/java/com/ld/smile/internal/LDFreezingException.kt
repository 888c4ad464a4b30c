/*
 * Signals a frozen account. It reports the fixed freezing code, and its `url` is handed to
 * `accountUnfreezingAction` by `LDApiOkCallback`.
 */
package com.ld.smile.internal

import com.ld.smile.net.ApiErrorCode

open class LDFreezingException(val url: String, message: String) :
    LDException(message) {
    /**
     * The `code` field stays -1 because this constructor does not set it.
     */
    override val errorCode: Int
        get() = ApiErrorCode.ERROR_FREEZING.code

    override fun toString(): String {
        return " $message : $errorCode , url = $url"
    }

    companion object {
        const val serialVersionUID = 1L
    }
}
