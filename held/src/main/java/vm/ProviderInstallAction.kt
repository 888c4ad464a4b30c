/*
 * Looks up the providers recorded for packageKey in AppBindData and installs each one into the
 * host ActivityThread under the virtual application. Nothing happens when the entry is missing or
 * empty.
 */
package vm

import android.os.Binder
import locator.ServiceLocator
import me.kang.vm.interfaces.HostContextProvider
import mirror.android.app.ActivityThread

/**
 * Installs the bound application's content providers with the calling identity cleared.
 */
class ProviderInstallAction internal constructor(val packageKey: Any,
                                                 val service: VMController) : () -> Unit {
    override operator fun invoke() {
        val providers = ActivityThread.AppBindData.providers?.get(packageKey) ?: return
        if (providers.isEmpty()) {
            return
        }
        val application = service.application!!;
        val token = Binder.clearCallingIdentity();
        val context = ServiceLocator.get(HostContextProvider::class.java) as HostContextProvider
        val ret = context.activityThread

        try {
            for (info in providers) {
                // Each provider is tried on its own, so a failing install is logged and the
                // remaining providers still run.
                runCatching {
                    ActivityThread.installProvider(ret, application, info, null);
                }.onFailure {
                    it.printStackTrace()
                }

            }
        } finally {
            // The identity is restored in finally, so the caller's identity comes back even if an
            // error escapes the loop.
            Binder.restoreCallingIdentity(token);
        }
    }

}
