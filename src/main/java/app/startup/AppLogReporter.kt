/*
 * Suspending helper launched by StartupViewModel to report the app log for a main activity,
 * looking up both services through ServiceLocator on every call.
 */
package app.startup

import com.ld.common.server.IBrireRiaSdkServer
import com.ld.common.server.ILogServer
import com.brireria.cloudphonenet.ui.activity.main.MainActivity
import app.log.ServiceLocator

class AppLogReporter(private val activity: MainActivity) {
    /**
     * Refreshes the OBS parameters, then reports the app log.
     */
    suspend fun report() {
        ServiceLocator.getService(IBrireRiaSdkServer::class.java).updateObsParams()
        ServiceLocator.getService(ILogServer::class.java).reportWithAppLog(activity)
    }
}
