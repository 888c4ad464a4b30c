/*
 * A result type that is either a Success carrying a body or an Error carrying an ApiError.
 */
package app.result

import app.tracking2.ApiError

/**
 * 只有 Success / Error 两种结果的封装类。
 */
sealed class Outcome<out R> {

    data class Success<out T>(
        val body: T
    ) : Outcome<T>()

    /**
     * Error extends Outcome<Nothing>, so one Error fits any Outcome type.
     */
    data class Error(
        val error: ApiError
    ) : Outcome<Nothing>()
}
