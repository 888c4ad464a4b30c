package permissions

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.hjq.permissions.OnPermissionCallback

/**
 * Answer to a runtime permission request: a full grant runs onGranted, a refusal or a partial
 * grant hands over to onDenied with whether the user chose "don't ask again". Nothing runs once
 * the activity is finishing.
 */
class PermissionResultCallback(
    private val onGranted: () -> Unit,
    private val activity: FragmentActivity,
    fragmentManager: FragmentManager,
    private val onDenied: (Boolean) -> Unit
) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) return
        if (allGranted) onGranted() else onDenied(false)
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) return
        onDenied(doNotAskAgain)
    }
}
