package login3

import android.view.View

/**
 * Click listener of the mobile login subtitle: the tap is taken and nothing more happens.
 */
class EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
