/*
 * Sets the verify-code container's border through setBorderColorNormal: color_FFB83D while the
 * watched view has focus, and color_999999_30 once it loses focus.
 */
package app.callbacks2

import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.obdeza.activity.ValidateBindEmailActivity

class BindEmailFocusListener(private val activity: ValidateBindEmailActivity) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        activity.binding.rlBindVerifyCodeContainer.helper.setBorderColorNormal(
            if (hasFocus) {
                ColorUtils.getColor(R.color.color_FFB83D)
            } else {
                ColorUtils.getColor(R.color.color_999999_30)
            }
        )
    }
}
