package threads

import android.os.Handler
import android.os.Looper

/** The main thread's handler, for work that must run on the main looper. */
object MainThreadUtils {

    @JvmStatic
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
}
