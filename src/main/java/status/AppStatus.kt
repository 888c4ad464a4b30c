package status

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.blankj.utilcode.util.Utils

/**
 * Whether the system currently restricts this app's network use: Data Saver is on and the app is
 * not on its allow list, or the user has restricted the app's background activity. Optional
 * network work (for example the decoder blacklist query) is skipped while restricted.
 */
object AppStatus {

    @JvmStatic
    fun isRestricted(): Boolean {
        val context = runCatching { Utils.getApp() }.getOrNull() ?: return false
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && connectivity != null &&
            connectivity.isActiveNetworkMetered &&
            connectivity.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
        ) {
            return true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            if (activityManager?.isBackgroundRestricted == true) {
                return true
            }
        }
        return false
    }
}
