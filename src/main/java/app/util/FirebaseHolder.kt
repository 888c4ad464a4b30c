package app.util

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Firebase 埋点入口。
 *
 * [analytics] is set by the application's deferred start-up; events logged before that (or in a
 * process where it is never set) are dropped.
 */
object FirebaseHolder {

    @JvmStatic
    @Volatile
    var analytics: FirebaseAnalytics? = null

    /**
     * Logs [event] with [params]; a failing SDK call is swallowed so tracking never breaks the
     * caller.
     */
    @JvmStatic
    fun logEvent(params: Bundle?, event: String) {
        val firebase = analytics ?: return
        runCatching { firebase.logEvent(event, params) }
    }

    /** Logs [event] without parameters. */
    @JvmStatic
    fun logEvent(event: String) = logEvent(null, event)
}
