/*
 * Reads a recent task's id: taskId on Android 10 (API 29) and above, and the older id field below
 * that, for example on API 28.
 */
package app.process

import android.app.ActivityManager
import android.os.Build

object TaskIdProvider : Function1<ActivityManager.RecentTaskInfo, Int> {

    @JvmStatic
    val instance = TaskIdProvider

    override fun invoke(rti: ActivityManager.RecentTaskInfo): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return rti.taskId
        }
        return rti.id
    }
}
