/*
 * Keeps an in-memory map from package name to parsed package, and every access locks on the object
 * itself. Caching applies the setting to the components, stores the package, logs it, attaches the
 * setting and then runs a status analysis. Removal clears the status entry before the map entry.
 */
package virtual.pm.service

import android.util.ArrayMap
import android.util.Log
import logging.LogServiceImpl
import me.kang.virtual.ipc.server.pm.PackageSetting
import me.kang.virtual.x.server.pm.parse.ParsedPackage
import me.kang.vm.interfaces.LogService
import services.ServiceLocator
import virtual.pm.component.ComponentHelper

object PackageCache {

    private val packages = ArrayMap<String, ParsedPackage>()

    fun removePackage(packageName: String) {
        synchronized(this) {
            try {
                // Any failure here is swallowed, so the map entry is still removed.
                DeviceStatusUtils.getInstance().removePackage(packageName)
            } catch (ignored: Throwable) { }

            packages.remove(packageName)
        }
    }


    fun getPackage(packageName: String?): ParsedPackage? {
        synchronized(this) {
            return packages[packageName]
        }
    }

    fun cachePackage(ps: PackageSetting?, pkg: ParsedPackage) {
        synchronized(this) {
            ComponentHelper.applySetting(ps, pkg)
            packages[pkg.packageName] = pkg

            (ServiceLocator.get(LogService::class.java) as LogServiceImpl).addInfo("PKG_CACHE", "cache:${pkg.packageName}")

            pkg.setting = ps

            try {
                // An analysis failure is only logged, and the package stays cached.
                DeviceStatusUtils.getInstance().analyzePackage(pkg)
            } catch (e: Throwable) {
                Log.d("i1", "analyzePackageLocked: failed", e)
            }
        }
    }

    fun getCacheSize(): Int {
        synchronized(this) {
            return packages.size
        }
    }

    fun getSetting(packageName: String?): PackageSetting? {
        synchronized(this) {
            val pkg: ParsedPackage? = packages[packageName]
            // An unknown name logs a warning and returns null, which callers cannot tell apart
            // from a package cached with a null setting.
            if (pkg == null) {
                (ServiceLocator.get(LogService::class.java) as LogServiceImpl).addWarn("PKG_CACHE", "getSetting %s setting is null", packageName)
                return null
            }
            return pkg.setting
        }
    }
}
