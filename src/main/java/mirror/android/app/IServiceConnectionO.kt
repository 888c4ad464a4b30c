package mirror.android.app

import boxenv.XRefMethod

/** Mirror of android.app.IServiceConnection as of Android 8. */
object IServiceConnectionO {
    @JvmField
    val connected = XRefMethod<Unit?>("android.app.IServiceConnection", "connected")
}
