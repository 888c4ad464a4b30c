package mirror.android.app

import boxenv.XRefMethod

/** Mirror of android.app.ActivityThread as of Android 12 (S); see [ActivityThread]. */
object ActivityThreadS {
    @JvmField
    val handleNewIntent = XRefMethod<Unit?>(ActivityThread.NAME, "handleNewIntent")

    @JvmField
    val handlePauseActivity = XRefMethod<Unit?>(ActivityThread.NAME, "handlePauseActivity")

    @JvmField
    val handleResumeActivity = XRefMethod<Unit?>(ActivityThread.NAME, "handleResumeActivity")
}
