/*
 * Holds an error as a string resource with format args, or as server text that takes precedence.
 */
package app.phone

import android.content.Context
import androidx.annotation.StringRes

/**
 * 错误数据结构（支持混合使用资源ID和服务器消息）
 */
data class ErrorData(
    @StringRes val messageResId: Int,
    val args: List<Any> = emptyList(),
    val serverMessage: String? = null
) {
    /**
     * A non-empty serverMessage wins; otherwise the resource is formatted with args when present,
     * and any throwable yields the unformatted resource plus the exception message.
     */
    fun toMessage(context: Context): String {
        return try {
            if (serverMessage.isNullOrEmpty()) {
                if (args.isEmpty()) {
                    context.getString(messageResId)
                } else {
                    context.getString(messageResId, *args.toTypedArray())
                }
            } else {
                serverMessage
            }
        } catch (e: Throwable) {
            "${context.getString(messageResId)}, msg:${e.message}"
        }
    }
}
