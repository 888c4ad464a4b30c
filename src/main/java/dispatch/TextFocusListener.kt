package dispatch

import android.view.View
import com.brireria.cloudphonenet.ui.activity.VerifyPhoneActivity
import com.brireria.cloudphonenet.ui.activity.VerifyPhoneActivity.Companion.updateBorderColor

/** Phone field of the verify screen: its row border follows the field's focus. */
class TextFocusListener(private val activity: VerifyPhoneActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        activity.mBinding.backRow.updateBorderColor(hasFocus)
    }
}
