package mirror.android.app

import boxenv.XRefMethod

/** Mirror of android.app.ActivityThread as of Android 10 (Q); see [ActivityThread]. */
object ActivityThreadQ {
    @JvmField
    val handleNewIntent = XRefMethod<Unit?>(ActivityThread.NAME, "handleNewIntent", "android.os.IBinder", List::class.java)
}
