package compat

import android.os.Build

/** Platform-version checks of the virtual engine. */
object VersionUtils {

    /** The autofill service exists from Android 8.0 (O). */
    @JvmStatic
    fun supportsAutofill(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
