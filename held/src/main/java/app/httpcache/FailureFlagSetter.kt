/*
 * Callback that marks the owning DeviceStatusUtils as having a write error.
 */
package app.httpcache

import java.io.IOException

class FailureFlagSetter(val owner: DeviceStatusUtils) : (IOException) -> Unit {
    override fun invoke(it: IOException) {
        owner.hasWriteError = true
    }
}
