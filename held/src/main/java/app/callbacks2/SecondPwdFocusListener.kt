/*
 * Follows the focus of a password field: the second card's border follows focus. The third icon
 * hides on loss, and shows on gain only if the fourth input holds text that is not blank.
 */
package app.callbacks2

import android.view.View
import com.ld.obdeza.activity.BindEmailActivity
import app.coroutine.hideView
import app.coroutine.showView

class SecondPwdFocusListener(
    @JvmField val activity: BindEmailActivity
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val b = activity.binding
        BindEmailActivity.setBorderColor(b.cardTwo, hasFocus)
        if (!hasFocus) {
            b.thirdIcon.hideView()
        } else if (b.fourthInput.text.toString().trim().length > 0) {
            b.thirdIcon.showView()
        }
    }
}
