/*
 * Highlights the second input of one of two security screens while it has focus. Type selects the
 * screen and how the highlight is drawn.
 */
package app.callbacks2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.obdeza.activity.ChangeSecurityEmailActivity
import com.ld.obdeza.activity.SecurityPasswordActivity

class SecondInputFocusBorderListener(private val host: AppCompatActivity, private val type : Int) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when(type){
            0->{
                host as ChangeSecurityEmailActivity
                host.binding.panelSecond.apply {
                    // Type 0 only changes the panel's normal border colour. It uses the highlight
                    // colour on focus and the muted colour otherwise.
                    helper.setBorderColorNormal(if (hasFocus) ColorUtils.getColor(R.color.color_FFB83D) else ColorUtils.getColor(R.color.color_999999_30))
                }
            }
            else->{
                host as SecurityPasswordActivity
                // Any other type swaps the container's whole background drawable between the
                // pressed and normal shapes, rather than changing a colour.
                host.mBinding.llSecondSecurityPassword.background = ContextCompat.getDrawable(
                    host.applicationContext,
                    if (hasFocus) R.drawable.shape_edit_pressed else R.drawable.shape_edit_normal
                )
            }
        }

    }
}
