package logging

import app.log.ServiceLocator

/**
 * App log by tag for the pages' business events (the sync operation screen, the log report
 * worker); it writes through the log server, like ServiceLocator's tagged logs.
 */
object Logger {

    /** Business-level log; an empty tag logs under "ldap". */
    @JvmStatic
    fun info(tag: String?, msg: String) {
        ServiceLocator.logWithTag(tag, msg)
    }

    /** Warn-level log; a null tag logs under "ldap". */
    @JvmStatic
    fun warn(tag: String?, msg: String) {
        ServiceLocator.logWarn(tag, msg)
    }

    /** Debug-level log; a null tag logs under "ldap". */
    @JvmStatic
    fun d(tag: String?, msg: String) {
        ServiceLocator.logDebug(tag, msg)
    }
}
