package app.runtime

import android.app.Application
import android.content.pm.PackageManager

/**
 * Whether the engine runs its app server in a process of its own (":x") or inside the host
 * process.
 */
object ProcessModeChecker {

    @Volatile
    private var multiProcess: Boolean? = null

    /**
     * True when the host declares a component in a ":x" process; looked up once from the host's
     * package info.
     */
    @JvmStatic
    fun isMultiProcess(): Boolean {
        multiProcess?.let { return it }
        val result = try {
            val app = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null) as Application?
            if (app == null) {
                false
            } else {
                val info = app.packageManager.getPackageInfo(
                    app.packageName,
                    PackageManager.GET_PROVIDERS or PackageManager.GET_SERVICES
                )
                val names = (info.providers?.map { it.processName } ?: emptyList()) +
                    (info.services?.map { it.processName } ?: emptyList())
                names.any { it != null && it.endsWith(":x") }
            }
        } catch (e: Throwable) {
            false
        }
        multiProcess = result
        return result
    }
}
