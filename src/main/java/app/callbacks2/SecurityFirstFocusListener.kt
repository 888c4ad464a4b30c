package app.callbacks2

import android.view.View
import com.ld.obdeza.activity.SecurityPasswdActivity

/**
 * Highlights the first security-password container while it has focus.
 */
class SecurityFirstFocusListener(private val activity: SecurityPasswdActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        SecurityPasswdActivity.setBorderHighlight(activity.binding.rflSecurityPwdFirstContainer, hasFocus)
    }
}
