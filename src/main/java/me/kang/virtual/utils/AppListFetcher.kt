/*
 * Builds the list of apps shown for management from the virtual environment's installed apps. Each
 * app must pass the launchability filter and have at least one installed user. The first user's
 * entry is enriched with alias, version data and running state. When multi-instance display is on,
 * every further user gets its own MultiAppManagerInfo. A null or empty source yields an empty
 * list, and skipped apps are only logged.
 */
package me.kang.virtual.utils

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.annotation.Keep
import me.kang.virtual.export.VirtualBoxCore
import me.kang.virtual.ext.toAppManageInfo
import me.kang.virtual.remote.InstalledAppInfo
import virtual.pm.service.PackageManagerHelper
import app.process.ActivityManagerProxy2

@Keep
object AppListFetcher {

    suspend fun fetch(
        context: Context,
        isShowMulti: Boolean,
        isOnlyShowLaunchAble: Boolean,
        isIncludeGms: Boolean
    ): List<InstalledAppInfo.AppManageInfo> {
        val allInstallApps = VirtualBoxCore.getAllInstallApps(isIncludeGms)
        val appList = arrayListOf<InstalledAppInfo.AppManageInfo>()
        Log.d(TAG, "onCreate: allInstallApps=$allInstallApps")
        if (allInstallApps.isNullOrEmpty()) {
            Log.w(TAG, "getAppInstallApps is null or empty")
            return appList
        }
        allInstallApps.forEach appForEach@{ app ->
            if (!VirtualBoxCore.isPackageLaunchAble(app.packageName) && isOnlyShowLaunchAble) {
                Log.w(TAG, "fetch: ${app.packageName} not launch able, return")
                return@appForEach
            }
            if (app.installedUsers.isEmpty()) {
                Log.w(TAG, "fetch: ${app.packageName} users is empty, return")
                return@appForEach
            }
            val users = app.installedUsers
            val mainUser = users.first()
            val appManagerInfo = app.toAppManageInfo(context, mainUser.userId) ?: run {
                Log.w(TAG, "fetch: ${app.packageName}.appManagerInfo = null, return")
                return@appForEach
            }
            val pkgName = app.packageName
            val userStr = users.joinToString()
            Log.i(TAG, "fetch: pkgName=$pkgName, installedUsers=$userStr")
            val subAction = ActivityManagerProxy2

            // If the package isn't installed for the main user, the main entry is omitted, yet the
            // multi entries below are still built from appManagerInfo.
            if (VirtualBoxCore.isAppInstalledAsUser(
                    mainUser.userId,
                    appManagerInfo.pkgName
                )
            ) {
                appManagerInfo.appAlias = mainUser.appAlias
                val packageInfo = PackageManagerHelper.getPackageInfo(
                    appManagerInfo.pkgName, 0L, mainUser.userId
                )

                packageInfo?.let {
                    appManagerInfo.versionCode =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            it.longVersionCode
                        } else {
                            it.versionCode.toLong()
                        }
                    appManagerInfo.versionName = it.versionName
                }

                appManagerInfo.isRunning = subAction.isAppRunning(
                    appManagerInfo.pkgName,
                    appManagerInfo.userId,
                    false
                )
                appList.add(appManagerInfo)
            }
            if (isShowMulti) {
                // Index 0 is the main user, so users [0, 3, 5] add entries for 3 and 5, and a
                // single user adds none.
                for (i in 1 until users.size) {
                    val subInfo = users[i]
                    val newInfo = InstalledAppInfo.MultiAppManagerInfo(appManagerInfo, subInfo.userId)
                    newInfo.appAlias = subInfo.appAlias
                    newInfo.isRunning = subAction.isAppRunning(
                        appManagerInfo.pkgName,
                        newInfo.userId,
                        false
                    )
                    appList.add(newInfo)
                }
            }
        }
        return appList
    }
    private const val TAG = "AppListFetcher"
}
