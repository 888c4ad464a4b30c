package me.kang.virtual.daemon

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.packer.NotificationHelper

/**
 * The engine's daemon, started by AppLifecycleProvider as a foreground service so that the host
 * process and the virtual apps' processes keep running in the background. Started only, never bound.
 */
class DaemonService : Service() {

    override fun onCreate() {
        super.onCreate()
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(this, NotificationHelper.defaultChannelId)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(this)
        }
        startForeground(NOTIFY_ID, builder.setSmallIcon(android.R.drawable.stat_notify_sync).build())
    }

    /** Restarted by the system after it was killed. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val NOTIFY_ID = 1001
    }
}
