/*
 * Runs a runtime permission request for a caller that puts permission names and a callback binder
 * in the launch intent, then reports the outcome through that binder and closes. onCreate resolves
 * the callback and starts the request; onRequestPermissionsResult forwards the request code,
 * permissions and grant results, then finishes.
 */
package me.kang.virtual.stub

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.webkit.internal.z0_2
import binder.proxy.RequestPermissionProxy
import app.inject.ServiceHelper
import app.virtual.Logger2
import app.virtual.StubConstants
import me.kang.virtual.IPermissionCallback

@RequiresApi
class StubPermissionActivity : Activity() {

    @JvmField
    val TAG: String = "StubPermissionActivity"

    @JvmField
    var permissionCallback: IPermissionCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent: Intent? = intent
        if (intent == null) {
            finish()
            return
        }
        val permissions: Array<String>? = intent.getStringArrayExtra("permissions")
        val callback: Bundle? = intent.getBundleExtra("callback")
        val permission: IBinder? = callback?.getBinder("binder")
        // Without both the permission list and the binder there is nothing to request or report
        // to, so the activity closes at once.
        if (permission == null || permissions == null) {
            Logger2.createInstance()
            Logger2.log(TAG, "binder or permission is null")
            finish()
            return
        }
        val requestCode: Int = StubConstants.REQUEST_CODE
        val packageName: String = "me.kang.virtual.IStubRequestPermission"
        // A binder from the same process gives back its local IPermissionCallback; otherwise the
        // binder is wrapped in RequestPermissionProxy.
        val iInterface = permission.queryLocalInterface(packageName)
        if (iInterface is IPermissionCallback) {
            permissionCallback = iInterface as IPermissionCallback
        } else {
            permissionCallback = RequestPermissionProxy(permission)
        }
        // The result is delivered to onRequestPermissionsResult
        z0_2.b(this, permissions!!)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val permissionCallback: IPermissionCallback? = permissionCallback
        if (permissionCallback != null) {
            try {
                val xoxo: Boolean = permissionCallback.xoxo(requestCode, permissions, grantResults)
                // A false reply is logged and shown as a short toast, while a throwing callback is
                // only printed.
                if (!xoxo) {
                    ServiceHelper.log(
                        Logger2.createInstance(),
                        TAG,
                        "request permission failed"
                    )
                    Toast.makeText(this, "Request permission failed.", Toast.LENGTH_SHORT)
                        .show()
                }
            } catch (e: Throwable) {
                e!!.printStackTrace()
            }
        }
        // Reached on every path, so the activity closes after one result.
        finish()
    }

    companion object {
        @JvmField
        val DEFAULT_REQUEST_CODE: Int = 0x00000000
    }

}
