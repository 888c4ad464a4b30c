/*
 * Loads the apps already present from AppListFetcher and maps each to a LocaleApp that uses its
 * userId as uid. Three packages whose names match character arrays held by VirtualAppManager are
 * dropped.
 */
package app.install

import app.log.logBusinessLdap
import com.blankj.utilcode.util.Utils
import com.ld.library.virtual.LocaleApp
import me.kang.virtual.utils.AppListFetcher

class ManagedAppsLoader {

    suspend fun load(): List<LocaleApp> {
        val context = Utils.getApp()
        val installedPackages = AppListFetcher.fetch(context, true, true, true)
        "multi remote:${installedPackages.map { it.pkgName }}".logBusinessLdap()
        val resultList = mutableListOf<LocaleApp>()
        for (installedAppInfo in installedPackages) {
            val packageName = installedAppInfo.pkgName
            // An excluded package maps to null, so the single add below skips it. Every other
            // package keeps its fetched order.
            val localApp = when {
                packageName == String(VirtualAppManager.gmsPackageChars) -> null
                packageName == String(VirtualAppManager.gsfPackageChars) -> null
                packageName == String(VirtualAppManager.vendingPackageChars) -> null
                else -> LocaleApp(
                    packageName = packageName,
                    icon = installedAppInfo.icon,
                    appName = installedAppInfo.name.toString(),
                    uid = installedAppInfo.userId,
                    path = installedAppInfo.path
                )
            }
            localApp?.run { resultList.add(localApp) }
        }
        return resultList
    }
}
