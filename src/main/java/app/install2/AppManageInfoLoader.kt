/*
 * Builds an AppManageInfo for one installed package and user, or returns null if neither the
 * virtual package manager nor the host package manager knows the package. For packages whose
 * appMode is not 1 and that are not system apps, a plugin request may supply the display name and
 * an icon fetched through a binder. Whatever the plugin does not supply falls back to the
 * ApplicationInfo label and icon. The remaining fields are copied straight from the
 * InstalledAppInfo.
 */
package app.install2

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import abi.SystemAppChecker
import me.kang.virtual.remote.InstalledAppInfo
import me.kang.virtual.remote.PluginCaller
import me.kang.virtual.x.addon.PluginHelper
import me.kang.vm.interfaces.HostContextProvider
import me.kang.virtual.remote.PluginCallerProxy
import locator.ServiceLocator
import app.virtual.VirtualCore
import me.kang.virtual.x.addon.PluginConstants
import virtual.pm.service.PackageManagerHelper

/**
 * 应用管理信息加载器
 */
class AppManageInfoLoader(
    private val installedAppInfo: InstalledAppInfo,
    private val context: Context,
    private val userId: Int
) {
    fun load(): InstalledAppInfo.AppManageInfo? {
        Log.i("InstalledAppInfo", "toAppManageInfo: pkgName=${installedAppInfo.packageName}, userId=$userId")
        val info = InstalledAppInfo.AppManageInfo()

        // The virtual package manager is asked first for this userId. The host package manager is
        // tried only when that gives null, and any throw from it counts as not found.
        var appInfo = PackageManagerHelper.getApplicationInfo(installedAppInfo.packageName, 0L, userId)
            ?: try {
                context.packageManager.getApplicationInfo(installedAppInfo.packageName, 0)
            } catch (_: Throwable) {
                null
            } ?: return null

        var icon: BitmapDrawable? = null
        if (installedAppInfo.appMode != 1) {
            val application = ServiceLocator.get<HostContextProvider>(HostContextProvider::class.java) as VirtualCore
            if (!SystemAppChecker.isSystemApp(appInfo)) {
                val builder = PluginHelper.newRequestBuilder()
                builder.requestCode = PluginHelper.keys[10]
                builder.putParam(appInfo, "applicationInfo")
                val bundle = builder.build()
                // A null bundle is logged as a plugin launch failure, which leaves name and icon
                // to the fallbacks below.
                if (bundle != null) {
                    info.name = bundle.getString("app_name")
                    val binder = bundle.getBinder("app_icon_provider")
                    val pluginVersion = PluginConstants.version
                    var caller: PluginCaller? = null
                    if (binder != null) {
                        // Uses the in-process PluginCaller when the binder is local; otherwise it
                        // wraps the binder in a PluginCallerProxy.
                        caller = binder.queryLocalInterface("me.kang.virtual.remote.IPluginCaller") as? PluginCaller
                        if (caller == null) {
                            caller = PluginCallerProxy(binder)
                        }
                    }

                    if (caller != null) {
                        val iconObj = caller.getIcon()
                        if (iconObj != null) {
                            icon = BitmapDrawable(context.resources, iconObj)
                        }
                    }

                    // This is assigned even when null, so a missing caller or icon still reaches
                    // the loadIcon fallback.
                    info.icon = icon
                } else {
                    Log.w("InstalledAppInfo", "toAppManageInfo: ${installedAppInfo.packageName}, cause by plugin launch failure");
                }
            }
        }

        // A null bundle or a bundle without "app_name" ends up using the label from the package
        // manager.
        if (info.name == null) {
            info.name = appInfo.loadLabel(context.packageManager)
        }
        if (info.icon == null) {
            info.icon = appInfo.loadIcon(context.packageManager)
        }

        info.pkgName = installedAppInfo.packageName
        info.path = appInfo.sourceDir
        info.flag = installedAppInfo.flag
        info.lastUpdateTime = installedAppInfo.lastUpdateTime
        info.appMode = installedAppInfo.appMode
        info.userId = userId
        info.appAlias = installedAppInfo.appAlias

        return info
    }
}
