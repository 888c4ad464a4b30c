package com.ld.obdeza.model

import android.content.Context
import androidx.annotation.StringRes
import app.phone.ErrorData

/**
 * The error carried by [ApiResult.Error]: a string resource, optionally overridden by the server's
 * message. The text is built the same way as [ErrorData].
 */
data class ErrorInfo(
    @StringRes val messageResId: Int,
    val serverMessage: String? = null
) {
    fun toMessage(context: Context): String = ErrorData(messageResId, serverMessage = serverMessage).toMessage(context)

    /** Builds errors from a string resource. */
    object ResStringLookup {
        fun create(@StringRes resId: Int, serverMessage: String?): ErrorInfo = ErrorInfo(resId, serverMessage)

        fun resolve(@StringRes resId: Int): ErrorInfo = ErrorInfo(resId)
    }

    companion object {
        @JvmStatic
        fun getResString(@StringRes resId: Int, serverMessage: String? = null): ErrorInfo = ErrorInfo(resId, serverMessage)
    }
}
