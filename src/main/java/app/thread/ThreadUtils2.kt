package app.thread

import android.os.Looper

/**
 * Thread checks for code that sets LiveData values directly on the main thread and posts them
 * otherwise.
 */
object ThreadUtils2 {
    /** True when called on the main (UI) thread. */
    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
