/*
 * Checks Google Play for a flexible in-app update from MainActivity and installs it once it has
 * downloaded. checkAppUpdate creates a new AppUpdateManager and queries appUpdateInfo. It then
 * either starts the flexible flow or falls back to onNoUpdate. The same call registers an
 * install-state listener, kept in listener, which calls completeUpdate when the status reaches
 * DOWNLOADED. The manager and listener are shared object state, so unregisterInstallListener
 * removes the most recently registered listener, and only after checkAppUpdate has run.
 */
package com.brireria.cloudphonenet.util

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.brireria.cloudphonenet.ui.activity.main.MainActivity

object GoogleUpdateHelper {
    /**
     * Passed to startUpdateFlowForResult so the activity can tell this flow's result apart from
     * others.
     */
    private const val REQUEST_CODE_UPDATE = 100
    /**
     * Replaced on every checkAppUpdate call. Registering and unregistering the listener both use
     * whichever instance is current.
     */
    private var appUpdateManager: AppUpdateManager? = null

    /** Asks Play from the main screen; [onNoUpdate] runs when Play offers no flexible update or cannot be asked. */
    fun checkAppUpdate(activity: MainActivity, onNoUpdate: () -> Unit) {
        // 创建 AppUpdateManager
        appUpdateManager = AppUpdateManagerFactory.create(activity)
        // 检查更新
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            // 检查是否有可用的更新(IMMEDIATE立即更新  FLEXIBLE柔性、静默更新)
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                // Failures from starting the flow fall back to [onNoUpdate], so a failed start leaves
                // the app running as before.
                try {
                    // 开始更新流程 UPDATE_AVAILABLE显示或执行(工作)
                    appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        activity,
                        REQUEST_CODE_UPDATE
                    )
                } catch (e: Throwable) {
                    onNoUpdate()
                }

            } else {
                onNoUpdate()
            }
        }?.addOnFailureListener { onNoUpdate() }
        // 注册新的 InstallStateUpdatedListener
        listener = InstallStateUpdatedListener { installState ->
            onInstallStateUpdate(installState)
        }
        // 注册监听器
        appUpdateManager?.registerListener(listener!!)

    }

    /**
     * Holds the last registered listener so unregisterInstallListener can remove it. It is null
     * until checkAppUpdate runs.
     */
    private var listener: InstallStateUpdatedListener? = null
    private fun onInstallStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADING) {
            val bytesDownloaded = state.bytesDownloaded()
            val totalBytesToDownload = state.totalBytesToDownload()
            // 更新下载进度（可用于更新 UI）
        }
        // Once the download finishes, the listener calls completeUpdate directly.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // 提示用户更新安装：
            appUpdateManager?.completeUpdate()
        }
    }

    // 在不需要监听时取消注册
    fun unregisterInstallListener() {
        // Does nothing if checkAppUpdate has never run, because listener is still null.
        listener?.let {
            appUpdateManager?.unregisterListener(it)
        }
    }
}
