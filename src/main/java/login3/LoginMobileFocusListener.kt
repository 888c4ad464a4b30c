package login3

import android.view.View
import com.brireria.cloudphonenet.ui.activity.LoginMobileActivity

/**
 * Highlights the phone field's border while it has focus.
 */
class LoginMobileFocusListener(private val activity: LoginMobileActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        LoginMobileActivity.updateBorderColor(activity.mBinding.agreementLayout, hasFocus)
    }
}
