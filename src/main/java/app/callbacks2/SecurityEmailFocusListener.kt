package app.callbacks2

import android.view.View
import com.ld.obdeza.activity.SecurityPasswdActivity

/**
 * Highlights the email container while it has focus.
 */
class SecurityEmailFocusListener(private val activity: SecurityPasswdActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        SecurityPasswdActivity.setBorderHighlight(activity.binding.rflSecurityPwdEmailContainer, hasFocus)
    }
}
