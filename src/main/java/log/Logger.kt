package log

import app.log.ServiceLocator

/** Debug lines of the ad wrappers, through ServiceLocator's debug log. */
object Logger {
    @JvmStatic
    fun d(msg: String) = ServiceLocator.d(msg)
}
