package app.cache

import android.view.View

/**
 * Click listener chosen by kind. Kind 0 is the confirm button of the mobile-data hint dialog
 * (target): the dialog closes itself before this runs, and argument, the preview starter, is told
 * no mobile-data toast is needed since the hint was just shown.
 */
class ItemClickHandler(private val kind: Int, private val target: Any, private val argument: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            else -> {
                @Suppress("UNCHECKED_CAST")
                (argument as (Boolean) -> Unit).invoke(false)
            }
        }
    }
}
