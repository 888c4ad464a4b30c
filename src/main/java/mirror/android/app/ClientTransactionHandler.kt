package mirror.android.app

import boxenv.XRefClass
import boxenv.XRefMethod

/** Mirror of android.app.ClientTransactionHandler (Android 9+). */
object ClientTransactionHandler {
    @JvmField
    val TYPE: Class<*>? = XRefClass.forName("android.app.ClientTransactionHandler")

    @JvmField
    val getActivityClient = XRefMethod<Any?>("android.app.ClientTransactionHandler", "getActivityClient", "android.os.IBinder")
}
