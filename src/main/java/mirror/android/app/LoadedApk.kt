package mirror.android.app

import boxenv.XRefClass
import boxenv.XRefMethod

/** Mirror of android.app.LoadedApk. */
object LoadedApk {
    @JvmField
    val getClassLoader = XRefMethod<ClassLoader?>("android.app.LoadedApk", "getClassLoader")

    object ReceiverDispatcher {
        @JvmField
        val Class: java.lang.Class<*>? = XRefClass.forName("android.app.LoadedApk\$ReceiverDispatcher")

        object InnerReceiver {
            @JvmField
            val Class: java.lang.Class<*>? = XRefClass.forName("android.app.LoadedApk\$ReceiverDispatcher\$InnerReceiver")
        }
    }
}
