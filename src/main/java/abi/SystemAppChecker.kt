package abi

import android.content.pm.ApplicationInfo

/** Tells system apps (preinstalled, run by the host engine) from user-installed ones. */
object SystemAppChecker {

    @JvmStatic
    fun isSystemApp(info: ApplicationInfo?): Boolean {
        if (info == null) return false
        return (info.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0
    }
}
