/*
 * Handles the result of the installed-apps permission request made by UploadApkFragment. On grant
 * and on denial alike, it starts the fragment's apk load and logs the outcome.
 */
package com.ld.obdeza.fragment

import app.log.ServiceLocator
import com.hjq.permissions.OnPermissionCallback

class UploadApkPermissionCallback(private val fragment: UploadApkFragment) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        fragment.loadApks()
        ServiceLocator.log("getInstall granted:$allGranted")
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        fragment.loadApks()
        ServiceLocator.log("getInstall denied")
    }

}
