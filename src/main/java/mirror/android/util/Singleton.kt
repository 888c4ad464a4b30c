package mirror.android.util

import boxenv.XRefObject

/** Mirror of android.util.Singleton. */
object Singleton {
    @JvmField
    val mInstance = XRefObject<Any?>("android.util.Singleton", "mInstance")
}
