package app.actions

import android.app.Activity
import android.view.View

/**
 * Click listener that picks its action by [kind]; kind 4 is the back button of a screen and
 * closes [target].
 */
class SecondaryClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            4 -> (target as Activity).finish()
        }
    }
}
