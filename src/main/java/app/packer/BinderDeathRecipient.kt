package app.packer

import android.os.IBinder
import android.util.Log

/**
 * Watches one engine service binder: when it dies, the recipient unlinks itself; the client
 * helpers see the dead binder on their next call and connect again.
 */
class BinderDeathRecipient(private val binder: IBinder) : IBinder.DeathRecipient {
    override fun binderDied() {
        Log.w("BinderDeathRecipient", "engine service died: $binder")
        try {
            binder.unlinkToDeath(this, 0)
        } catch (e: Exception) {
            // already unlinked
        }
    }
}
