package app.callbacks2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ld.common.R
import com.ld.obdeza.activity.SecurityPasswordActivity

/**
 * Focus listener of the first password field. Type 1 assumes the host is SecurityPasswordActivity
 * and swaps the first password row between the pressed and the normal background; other types do
 * nothing.
 */
class FocusBorderListener(private val host: AppCompatActivity, private val type: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (type) {
            1 -> {
                host as SecurityPasswordActivity
                host.mBinding.llFirstSecurityPassword.background = ContextCompat.getDrawable(
                    host.applicationContext,
                    if (hasFocus) R.drawable.shape_edit_pressed else R.drawable.shape_edit_normal
                )
            }
        }
    }
}
