/*
 * A ContentProvider used only for onCreate, which Android runs while the app process starts. Its
 * query, insert, update, delete and getType do nothing. If VirtualCore is initialized and
 * reflection is bypassed, onCreate registers a ProcessLifecycleOwner observer. On a resume, that
 * observer starts DaemonService, either right away when the config says so or once a process named
 * like the current one plus ":p" is running. After a start it removes itself, so this setup starts
 * the daemon at most once.
 */
package me.kang.vm

import android.app.ActivityManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.util.IntentUtils
import locator.ServiceLocator
import me.kang.virtual.daemon.DaemonService
import me.kang.vm.interfaces.HostContextProvider
import app.packer.NotificationHelper
import app.virtual.VirtualCore

class AppLifecycleProvider : ContentProvider() {

    companion object {
        /**启动守护进程*/
        private fun startDaemonService(provider: AppLifecycleProvider) {
            // With the foreground notification hidden, the daemon is not started at all. On
            // Android O and later, a service started through startForegroundService must post a
            // notification.
            if (VirtualCore.instance.config.isHideForegroundNotification()) {
                Log.w(
                    "AppLifecycleProvider",
                    "startForegroundService: hide foreground notification, return"
                )
                return
            }
            // runCatching keeps failures in channel creation or service start out of the lifecycle
            // callback. Each failure is only logged.
            kotlin.runCatching {
                // Notification channels exist only from API 26, so older versions skip creating
                // them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.createChannel(
                        provider.context, NotificationHelper.defaultChannelId, "xdae"
                    )
                    NotificationHelper.createChannel(
                        provider.context, NotificationHelper.defaultChannelName, "xdef"
                    )
                }
                Log.i("AppLifecycleProvider", "DAEMON-SERVER READY")
                val intent = Intent(provider.context, DaemonService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // If the provider has no context, the safe call starts nothing, yet onSuccess
                    // still logs START.
                    provider.context?.startForegroundService(intent)
                } else {
                    provider.context?.startService(intent)
                }
            }.onSuccess {
                Log.i("AppLifecycleProvider", "DAEMON-SERVER START")
            }.onFailure {
                Log.w("AppLifecycleProvider", "DAEMON-SERVER FAILED:${it.message}")
                it.printStackTrace()
            }
        }
    }

    override fun onCreate(): Boolean {
        try {
            //待所有都已经就绪，再处理
            val core = ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
            // Both flags must be true. Otherwise no observer is registered, and this process never
            // starts the daemon from here.
            if (core.initialized && core.reflectionBypassed) {
                Log.i("AppLifecycleProvider", "onCreate multi ready")
                val lifecycle = ProcessLifecycleOwner.get().lifecycle
                //When the application starts for the first time or when all Activity tasks of the application are killed, it will be called back again
                lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        super.onResume(owner)
                        //首个Activity启动 进入前台
                        val lvc = ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
                        val daemonLaunchOnAppStart =
                            lvc.config.isDaemonLaunchOnAppStart()
                        Log.i(
                            "AppLifecycleProvider",
                            "doOnMainProcessForegroundOnce foreground daemonLaunchOnAppStart=$daemonLaunchOnAppStart"
                        )
                        if (daemonLaunchOnAppStart) {
                            startDaemonService(this@AppLifecycleProvider)
                            // Removing the observer after the start means later resumes do not
                            // start the service again.
                            lifecycle.removeObserver(this)
                        } else {
                            //未找到 ":p" 进程时继续监听
                            val activityManager =
                                lvc.requireContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                            // A null ActivityManager or process list returns early while keeping
                            // the observer. The check then repeats on the next resume.
                            val value = activityManager?.runningAppProcesses ?: return
                            val processInfo =
                                value.firstOrNull {
                                    // This is a substring test. For a current process named
                                    // "com.example.app", both "com.example.app:p" and
                                    // "com.example.app:push" match.
                                    it.processName.contains(
                                        IntentUtils.getCurrentProcessName(lvc.requireContext()) + ":p"
                                    )
                                } ?: return
                            startDaemonService(this@AppLifecycleProvider)
                            lifecycle.removeObserver(this)
                        }
                    }

                    // Going to the background only logs, and the observer stays registered.
                    override fun onPause(owner: LifecycleOwner) {
                        super.onPause(owner)
                        //进入后台
                        Log.i(
                            "AppLifecycleProvider",
                            "doOnMainProcessForegroundOnce background"
                        )
                    }
                })
            } else {
                Log.w("AppLifecycleProvider", "onCreate multi no ready")
            }
        } catch (e: Exception) {
            // Setup errors are logged and swallowed. The provider still reports a successful
            // create.
            Log.w("AppLifecycleProvider", "onCreate: multi isReady error", e)
        }
        return true
    }

    /**
     * The provider serves no data. Queries get null, inserts get null, updates and deletes report
     * 0 rows, and getType gives no type.
     */
    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor? {

        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {

        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }
}
