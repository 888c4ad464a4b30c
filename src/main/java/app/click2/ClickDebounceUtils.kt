/*
 * Disables a view and re-enables it after a delay, 800 ms by default, so repeated taps are
 * blocked.
 */
package app.click2

import android.view.View

object ClickDebounceUtils {
    fun disableBriefly(view: View) {
        disableFor(view, 800)
    }

    fun disableFor(view: View, delay: Long) {
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, delay)
    }
}
