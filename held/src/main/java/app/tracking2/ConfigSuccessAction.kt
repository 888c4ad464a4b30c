/*
 * When run, passes the fetched event configs to the callback with a null error.
 */
package app.tracking2

import app.track3.ConfigUploadCallback
import com.ld.track.LDEventConfig

internal class ConfigSuccessAction(
    private val callback: ConfigUploadCallback,
    private val configs: List<LDEventConfig>,
) : () -> Unit {
    override fun invoke() {
        callback.onResult(configs, null)
    }
}
