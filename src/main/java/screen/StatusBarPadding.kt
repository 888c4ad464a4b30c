package screen

import android.view.View
import com.blankj.utilcode.util.BarUtils

/**
 * Adds the status bar height to [view]'s top padding, so a bar drawn under a transparent status
 * bar keeps its content below it. Each call adds the height again, so call it once per view.
 */
fun addStatusBarPadding(view: View) {
    view.setPadding(
        view.paddingLeft,
        view.paddingTop + BarUtils.getStatusBarHeight(),
        view.paddingRight,
        view.paddingBottom
    )
}
