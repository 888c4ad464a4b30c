package mirror.android.app

import boxenv.XRefMethod

/** Mirror of android.app.ActivityThread as of Android 7.1 (N MR1); see [ActivityThread]. */
object ActivityThreadNMR1 {
    @JvmField
    val performNewIntents = XRefMethod<Unit?>(
        ActivityThread.NAME, "performNewIntents", "android.os.IBinder", List::class.java, Boolean::class.javaPrimitiveType!!
    )
}
