/*
 * Builds the list of apps offered for cloning by fetching the installable apps and the existing
 * apps concurrently, then turning each installable entry into a LocaleApp whose uid is one past
 * the highest uid that package already holds. An entry whose conversion throws is logged and left
 * out, so the result can be shorter than the installable list.
 */
package app.install

import app.log.logBusinessLdap
import app.log.logErrorMessage
import com.ld.library.virtual.LocaleApp
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import me.kang.virtual.export.VirtualBoxCore
import me.kang.virtual.remote.InstalledAppInfo

class CloneAppListBuilder {

    suspend fun build(): List<LocaleApp> = coroutineScope {
        val deferred = async { VirtualBoxCore.queryCanInstallAppList(false) }
        val deferredApps = async { VirtualAppManager.instance.refreshMobileAppList() }
        // awaitAll returns results in argument order, so index 0 is the installable list and index
        // 1 the existing apps; both need casts because their common type is lost.
        val results = awaitAll(deferred, deferredApps)
        val canCloneList = (results[0] as List<*>).map { it as InstalledAppInfo.ToInstallAppInfo }
        val existedApps = (results[1] as List<*>).map { it as LocaleApp }
        val resultList = mutableListOf<LocaleApp>()
        for (installAppInfo in canCloneList) {
            val existedApp =
                existedApps.filter { it.packageName == installAppInfo.packageName }.maxByOrNull { it.uid }
            // With uids 0 and 2 present the new uid is 3; with no match, -1 yields 0.
            val uid = existedApp?.uid ?: -1
            "package:${installAppInfo.packageName}, uid:$uid".logBusinessLdap()
            val app = runCatching {
                LocaleApp(
                    packageName = installAppInfo.packageName,
                    icon = installAppInfo.icon,
                    appName = installAppInfo.name.toString(),
                    // next uid after the highest one already used by this package
                    uid = uid + 1,
                    path = installAppInfo.path
                )
            }.getOrElse { e ->
                "${installAppInfo.packageName} convert localApp fail, case:${e.message}".logErrorMessage()
                return@getOrElse null
            }

            app?.run {
                resultList.add(app)
            }
        }
        resultList
    }
}
