/*
 * When run, passes the callback no configs and the error, or null unless it is an ApiError.
 */
package app.tracking2

import app.track3.ConfigUploadCallback

internal class ConfigErrorAction(
    private val callback: ConfigUploadCallback,
    private val error: Exception,
) : () -> Unit {
    override fun invoke() {
        callback.onResult(null, error as? ApiError)
    }
}
