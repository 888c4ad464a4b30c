/*
 * Sends untagged messages to debug logging and tagged ones to business logging, ignoring any
 * logging failure.
 */
package device.fetch

import app.log.ServiceLocator

class DebugLogSink : (String?, String) -> Unit {
    override fun invoke(tag: String?, msg: String) {
        runCatching { if (tag == null) ServiceLocator.logDebug(msg) else ServiceLocator.logBusinessWithTag(tag, msg) }
    }
}
