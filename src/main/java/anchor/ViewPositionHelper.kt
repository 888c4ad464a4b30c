package anchor

import android.view.View

/** Keeps the on-screen position of the view a menu was last opened from. */
object ViewPositionHelper {
    var lastX: Int = 0
    var lastY: Int = 0

    @JvmStatic
    fun record(view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        lastX = location[0]
        lastY = location[1]
    }
}
