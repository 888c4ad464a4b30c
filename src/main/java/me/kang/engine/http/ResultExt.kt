package me.kang.engine.http

/**
 * Chained handlers on one [Result]: [onSuccess] runs when [Result.isOk], [onError] otherwise;
 * each returns the same result so they can follow one another.
 */
inline fun <T> Result<T>.onSuccess(action: (Result<T>) -> Unit): Result<T> {
    if (isOk) action(this)
    return this
}

/** Runs [action] with the message and code when the result is not ok. */
inline fun <T> Result<T>.onError(action: (msg: String, code: Int) -> Unit): Result<T> {
    if (!isOk) action(msg, code)
    return this
}
