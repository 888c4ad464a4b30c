package app.inject

import android.os.IBinder
import android.util.ArrayMap

/**
 * The engine's service binders by name, in the process that serves them; [ServiceFetcherStub]
 * hands them out and takes new ones. Reads and writes lock [binders].
 */
object BinderCache {
    @JvmField
    val binders = ArrayMap<String, IBinder>()

    @JvmStatic
    fun getBinder(name: String): IBinder? = synchronized(binders) { binders[name] }

    /** Keeps [binder] under [name]; a null binder drops the name. */
    @JvmStatic
    fun setBinder(name: String, binder: IBinder?) {
        synchronized(binders) {
            if (binder == null) binders.remove(name) else binders[name] = binder
        }
    }
}
