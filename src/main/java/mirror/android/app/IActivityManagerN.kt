package mirror.android.app

import boxenv.XRefMethod

/** Mirror of android.app.IActivityManager as of Android 7. */
object IActivityManagerN {
    @JvmField
    val finishActivity = XRefMethod<Boolean?>("android.app.IActivityManager", "finishActivity")
}
