/*
 * Plays two roles around one untyped target. As a Play services failure listener, it logs the
 * error and resumes the target continuation with null. As a permission callback, it opens app
 * settings for the target ConfPopManager's activity when not all permissions were granted.
 */
package ads.impl

import app.log.ServiceLocator
import app.phone2.AppSettingsOpener
import com.google.android.gms.tasks.OnFailureListener
import com.hjq.permissions.OnPermissionCallback
import com.brireria.cloudphonenet.task.ConfPopManager
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PermissionResultListener(val target: Any) : OnFailureListener, OnPermissionCallback {

    override fun onFailure(e: java.lang.Exception) {
        ServiceLocator.logErrorMessage("ITrackS2SServer instanceId task fail, ${e.message}")
        // The isActive check skips a continuation that was already resumed or cancelled; resuming
        // it again would throw.
        @Suppress("UNCHECKED_CAST")
        (target as CancellableContinuation<Any?>).apply { if (isActive) resume(null) }
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (!allGranted) {
            AppSettingsOpener.openAppSettings((target as ConfPopManager).activity)
        }
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {

    }
}
