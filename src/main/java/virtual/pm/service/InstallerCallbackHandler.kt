/*
 * Delivers installer session events to registered IPackageInstallerCallback binders on the
 * installer thread. Posted messages carry the event in what, the session id in arg1 and the user
 * id in arg2, with obj holding a Boolean or Float payload for some events. handleMessage passes an
 * event only to the callbacks whose registration cookie has the same user id.
 */
package virtual.pm.service

import android.content.pm.IPackageInstallerCallback
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.RemoteCallbackList
import android.os.RemoteException
import me.kang.virtual.os.VUserHandle

class InstallerCallbackHandler(looper: Looper?) : Handler(looper!!) {
    val callbacks: RemoteCallbackList<IPackageInstallerCallback>

    init {
        this.callbacks = RemoteCallbackList()
    }

    override fun handleMessage(msg: Message) {
        val userId = msg.arg2
        // beginBroadcast returns a snapshot of the live callbacks and must be paired with the
        // finishBroadcast below before another broadcast can start.
        val n = callbacks.beginBroadcast()
        for (i in 0 until n) {
            val callback = callbacks.getBroadcastItem(i)
            val userHandle = callbacks.getBroadcastCookie(i) as VUserHandle
            if (userId == userHandle.identifier) {
                // A RemoteException from one callback is swallowed, so the remaining callbacks in
                // the loop still receive the event.
                try {
                    dispatchMessage(callback, msg)
                } catch (e: RemoteException) {
                    // ignored
                }
            }
        }
        callbacks.finishBroadcast()
    }

    companion object {
        const val MSG_SESSION_CREATED: Int = 1
        const val MSG_SESSION_BADGING_CHANGED: Int = 2
        const val MSG_SESSION_ACTIVE_CHANGED: Int = 3
        const val MSG_SESSION_PROGRESS_CHANGED: Int = 4
        const val MSG_SESSION_FINISHED: Int = 5

        @JvmStatic
        @Throws(RemoteException::class)
        fun dispatchMessage(
            callback: IPackageInstallerCallback, msg: Message
        ) {
            val sessionId = msg.arg1
            // The obj payload must be a Boolean for active and finished events and a Float for
            // progress events, otherwise the cast throws. An unknown what value is ignored.
            when (msg.what) {
                MSG_SESSION_CREATED -> {
                    callback.onSessionCreated(sessionId)
                }

                MSG_SESSION_BADGING_CHANGED -> {
                    callback.onSessionBadgingChanged(sessionId)
                }

                MSG_SESSION_ACTIVE_CHANGED -> {
                    callback.onSessionActiveChanged(sessionId, (msg.obj as Boolean))
                }

                MSG_SESSION_PROGRESS_CHANGED -> {
                    callback.onSessionProgressChanged(
                        sessionId,
                        (msg.obj as Float)
                    )
                }

                MSG_SESSION_FINISHED -> {
                    callback.onSessionFinished(sessionId, (msg.obj as Boolean))
                }
            }
        }
    }
}
