package activityhook

import android.app.Activity
import android.os.Build
import android.os.Bundle

/**
 * Work done on an activity before its super.onCreate.
 */
object ActivityHooks {

    /**
     * Restored Parcelables resolve with the app's class loader, as BaseActivity2 sets it before
     * super.onCreate.
     */
    @JvmStatic
    fun onPreCreate(activity: Activity, savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savedInstanceState?.classLoader = activity.classLoader
        }
    }
}
