// stand-in: the virtual-app engine's server side is not part of this build
package env

import android.util.Log
import me.kang.vm.interfaces.Logger

/** The engine server's log, written through android.util.Log under the caller's tag. */
class LoggerImpl : Logger {
    companion object {
        @JvmStatic
        fun info(tag: String, msg: String) {
            Log.i(tag, msg)
        }

        @JvmStatic
        fun debug(tag: String, msg: String) {
            Log.d(tag, msg)
        }

        @JvmStatic
        fun error(tag: String, e: Throwable?, msg: String) {
            Log.e(tag, msg, e)
        }
    }
}
