/*
 * Makes sure three base packages, whose names are built from VirtualAppManager's char arrays, are
 * installed in the virtual environment, and fetches any that are missing. Installed apps are
 * listed only once. Each absent package gets its own fetchAsync job in the given scope, and run
 * returns after every started job completes.
 */
package app.install

import app.log.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import me.kang.virtual.export.VirtualBoxCore
import me.kang.virtual.remote.InstallResult
import me.kang.virtual.remote.InstalledAppInfo

internal class CheckBaseAppsCoroutine(
    private val scope: CoroutineScope
) {
    suspend fun run() {
        // Before the manager is initialized, it returns without listing or fetching anything.
        if (!VirtualAppManager.isInitialized()) return
        val installedPackages: List<InstalledAppInfo>? = try {
            VirtualBoxCore.getAllInstallApps()
        } catch (t: Throwable) {
            ServiceLocator.logErrorMessage("addBaseArchPkg getAllInstallApps crash: ${t.message}")
            // A failure to list apps ends the check without fetching any package.
            return
        }
        val firstPkg = String(VirtualAppManager.gmsPackageChars)
        // A null list counts as not installed, so all three packages would be fetched.
        val validFirst = installedPackages?.firstOrNull { it.packageName == firstPkg } != null
        val firstJob: Deferred<*>? = if (!validFirst) {
            VirtualAppManager.fetchAsync(scope, "", firstPkg)
        } else null
        val secondPkg = String(VirtualAppManager.gsfPackageChars)
        val validSecond = installedPackages?.firstOrNull { it.packageName == secondPkg } != null
        val secondJob: Deferred<*>? = if (!validSecond) {
            VirtualAppManager.fetchAsync(scope, "", secondPkg)
        } else null
        val thirdPkg = String(VirtualAppManager.vendingPackageChars)
        val validThird = installedPackages?.firstOrNull { it.packageName == thirdPkg } != null
        val thirdJob: Deferred<*>? = if (!validThird) {
            VirtualAppManager.fetchAsync(scope, "", thirdPkg)
        } else null
        // Every job is started before any await, so the fetches can overlap. Awaiting in order
        // only holds the return until each one has finished.
        firstJob?.await()
        secondJob?.await()
        thirdJob?.await()
    }
}
