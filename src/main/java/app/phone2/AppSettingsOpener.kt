/*
 * Opens a system settings screen for the calling app, and falls back to
 * PermissionUtils.launchAppDetailsSettings when the launch throws.
 */
package app.phone2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import com.blankj.utilcode.util.PermissionUtils

object AppSettingsOpener {

    @JvmStatic
    fun openAppSettings(context: Context) {
        val intent = Intent()
        val packageName = context.packageName
        val uid = context.applicationInfo.uid
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O the app details screen is addressed by a package URI. Below O the
            // notification settings action is used with package name and uid extras, and no
            // new-task flag is added.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", packageName, null)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", uid)
        }

        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            PermissionUtils.launchAppDetailsSettings()
        }
    }
}
