/*
 * Logs, then reads a fixed set of static members on mirror wrapper classes, which makes the JVM
 * initialize those classes now. It then logs the resolved values of ParceledListSlice.getList and
 * ActivityClient.INTERFACE_SINGLETON. check is private, so that second log is written only through
 * load.
 */
package mirror

import app.virtual.Logger2
import locator.ServiceLocator
import me.kang.vm.interfaces.LogService
import mirror.android.app.ActivityClient
import mirror.android.app.ClientTransactionHandler
import mirror.android.app.LoadedApk
import mirror.android.content.pm.ParceledListSlice

object HiddenApiReflection {
    private const val TAG = "HiddenApiReflection"
    fun load() {
        (ServiceLocator.get<LogService?>(LogService::class.java as Class<LogService?>) as Logger2).print(
            TAG,
            "loadHiddenApiClass"
        )
        // Touch the mirror classes so their hidden API lookups are resolved up front
        ParceledListSlice.CREATOR
        ActivityClient.CLAZZ
        ActivityClient.ActivityClientControllerSingleton.CLAZZ
        ClientTransactionHandler.TYPE
        LoadedApk.ReceiverDispatcher.InnerReceiver.Class
        LoadedApk.ReceiverDispatcher.Class
        // Runs last, so the values it logs come from classes already initialized above.
        check()
    }

    /**
     * If either member is null, the message contains the text null.
     */
    private fun check() {
        (ServiceLocator.get<LogService?>(LogService::class.java as Class<LogService?>) as Logger2).print(
            TAG,
            "check ParceledListSlice.getList=" + ParceledListSlice.getList + ", ActivityClient.INTERFACE_SINGLETON=" + ActivityClient.INTERFACE_SINGLETON
        )
    }
}
