package app.virtual

import android.os.IBinder
import android.os.Process
import android.util.Log

/**
 * Watches the engine's app server from a virtual app process: when the server dies, the
 * virtual app cannot go on, so its process ends.
 */
class VirtualDeathRecipient : IBinder.DeathRecipient {
    override fun binderDied() {
        Log.w("VirtualCore", "app server died, killing virtual process ${Process.myPid()}")
        Process.killProcess(Process.myPid())
    }
}
