package app.packer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Notification channels of the virtual engine: [defaultChannelId] carries the daemon's foreground
 * notification (DaemonService), [defaultChannelName] the engine's other notifications.
 */
object NotificationHelper {
    const val defaultChannelId = "va_daemon"
    const val defaultChannelName = "va_default"

    /** Creates the channel [id] shown as [name], once; a null context does nothing. */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(context: Context?, id: String, name: String) {
        val manager = context?.getSystemService(NotificationManager::class.java) ?: return
        if (manager.getNotificationChannel(id) == null) {
            manager.createNotificationChannel(NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW))
        }
    }
}
