package mirror.android.app

import boxenv.XRefMethod

/** Mirror of android.app.IActivityManager on Android 5-6. */
object IActivityManagerL {
    @JvmField
    val finishActivity = XRefMethod<Boolean?>("android.app.IActivityManager", "finishActivity")
}
