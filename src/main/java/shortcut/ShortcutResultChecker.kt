/*
 * Decides after a shortcut request whether it took effect. After a short wait, an activity that is
 * no longer resumed is counted as success, as the log says, because the shortcut page opened.
 * Otherwise, after a second wait, it searches the app's dynamic shortcuts for the exact id and
 * returns whether it was found.
 */
package shortcut

import android.util.Log
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.delay

object ShortcutResultChecker {

    private const val TAG = "ShortcutHelper"
    private const val DELAY_MS = 100L
    private const val DELAY_INITIAL_MS = 100L

    @JvmStatic
    suspend fun checkAddResultAsync(activity: FragmentActivity, shortcutId: String): Boolean {
        // The first wait gives the system time to move the activity out of the resumed state if a
        // page opened.
        delay(DELAY_INITIAL_MS)
        if (
            !activity.lifecycle
                .currentState
                .isAtLeast(Lifecycle.State.RESUMED)
        ) {
            Log.i(TAG, "checkAddResultAsync: createShortcut success, The shortcut page was opened.")
            return true
        }
        delay(DELAY_MS)
        // Only dynamic shortcuts are searched, and the id must match exactly, timestamp included.
        val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(activity)
        val hasShortcut = shortcuts.any { shortcut -> shortcut.id == shortcutId }
        Log.i(TAG, "checkAddResultAsync: added=$hasShortcut, shortcuts=[${shortcuts.joinToString(transform = ShortcutIdMapper)}]")
        return hasShortcut
    }
}
