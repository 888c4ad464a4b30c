/*
 * Sends untagged messages to the error-message logger and tagged ones to the tagged error logger,
 * ignoring any logging failure.
 */
package device.fetch

import app.log.ServiceLocator

class InfoLogSink : (String?, String) -> Unit {
    override fun invoke(tag: String?, msg: String) {
        runCatching { if (tag == null) ServiceLocator.logErrorMessage(msg) else ServiceLocator.logErrorWithTag(tag, msg) }
    }
}
