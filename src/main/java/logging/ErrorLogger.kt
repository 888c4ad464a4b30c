package logging

import app.log.ServiceLocator

/**
 * The SDK's internal error reports (com.ld.smile.net.codec.Reporter.DEFAULT): written to the app's
 * error log with their report type.
 */
object ErrorLogger {

    @JvmStatic
    fun log(msg: String?, type: Int, e: Throwable?) {
        ServiceLocator.logError(null, "sdk report $type: $msg", e as? Exception)
    }
}
