/*
 * Opens the most specific system settings screen the device can handle for a package. canResolve
 * checks whether any activity matches an intent. openAppSettings uses it to step down from the
 * package details page to the application list, then the manage-apps page, then the Settings root.
 */
package app.install

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

object IntentUtils {
    fun canResolve(intent: Intent, pm: PackageManager): Boolean {
        // API 33 and above use the ResolveInfoFlags overload, and older releases use the
        // deprecated int-flag version.
        val list = if (Build.VERSION.SDK_INT > 32) {
            pm.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
        } else {
            @Suppress("DEPRECATION")
            pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        }
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which is what
        // startActivity needs for an implicit intent.
        return list.isNotEmpty()
    }

    fun openAppSettings(pm: PackageManager, context: Context, pkgName: String) {
        // Try app-specific details page first
        var intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:$pkgName")
        }
        if (!canResolve(intent, pm)) {
            // Try application settings page
            intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
            if (!canResolve(intent, pm)) {
                // Try manage applications page
                intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                if (!canResolve(intent, pm)) {
                    // Last fallback, Settings root
                    intent = Intent(Settings.ACTION_SETTINGS)
                }
            }
        }
        // The Settings root fallback is started without a resolve check. The context must be one
        // that can start activities, such as an Activity.
        context.startActivity(intent)
    }
}
