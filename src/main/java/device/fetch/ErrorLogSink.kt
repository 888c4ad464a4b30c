package device.fetch

import app.log.ServiceLocator
import app.util.AppLogger

/**
 * Kind 0 takes a message string; any other kind takes a purchase history network error.
 */
class ErrorLogSink(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                // A non-String param throws here, because the cast is outside runCatching.
                val msg = param as String
                runCatching { ServiceLocator.logError(msg = msg) }
            }
            else -> {
                // A null error logs only the generic failure line.
                val error = param as Throwable?
                AppLogger.log(" ------- querySqlPurchaseHistory network error fail")
                error?.let {
                    AppLogger.log(" ------- querySqlPurchaseHistory error return --> ${it.message}")
                }
            }
        }
    }
}
