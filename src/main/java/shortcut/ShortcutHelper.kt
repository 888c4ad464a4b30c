package shortcut

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

/**
 * Pinned launcher shortcuts to virtual apps. Ids are "shortcut.<package hashCode>.<userId>", the
 * layout VirtualBoxCore.uninstallApp matches to disable them again.
 */
object ShortcutHelper {

    /** Extras of the shortcut intent, read by the host's launch activity. */
    const val EXTRA_PACKAGE = "launch_pkg"
    const val EXTRA_USER_ID = "_VBOX_|_user_id_"

    @JvmStatic
    fun shortcutId(packageName: String, userId: Int): String = "shortcut.${packageName.hashCode()}.$userId"

    /**
     * Asks the launcher to pin a shortcut that opens [packageName] for [userId] through the
     * host's launch activity; false when the launcher does not support pinning.
     */
    @JvmStatic
    fun createShortcut(context: Context, label: String, packageName: String, userId: Int): Boolean {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return false
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return false
        val intent = Intent(launch)
            .setAction(Intent.ACTION_VIEW)
            .putExtra(EXTRA_PACKAGE, packageName)
            .putExtra(EXTRA_USER_ID, userId)
        val info = ShortcutInfoCompat.Builder(context, shortcutId(packageName, userId))
            .setShortLabel(label)
            .setIcon(IconCompat.createWithResource(context, context.applicationInfo.icon))
            .setIntent(intent)
            .build()
        return ShortcutManagerCompat.requestPinShortcut(context, info, null)
    }
}
