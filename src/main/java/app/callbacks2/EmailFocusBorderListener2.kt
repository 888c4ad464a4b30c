/*
 * Recolors an input container's border as it gains or loses focus. key decides which activity
 * class the generic activity is cast to. Key 0 recolors ChangeBAEActivity's security email
 * container, and any other key hands the llPwd container to SetPasswordActivity.updateBorderColor.
 * A key that does not match the activity's real class throws ClassCastException.
 */
package app.callbacks2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.obdeza.activity.ChangeBAEActivity
import com.brireria.cloudphonenet.ui.activity.SetPasswordActivity

/**
 * 邮箱/密码输入框焦点边框监听器。
 * key=0: ChangeBAEActivity 安全邮箱输入框，其他: SetPasswordActivity 密码输入框。
 */
class EmailFocusBorderListener2(private val activity: AppCompatActivity, private val key: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (key) {
            0 -> {
                val binding = (activity as ChangeBAEActivity).binding
                // Focused borders get color_FFB83D and unfocused ones color_999999_30.
                binding.rflChangeSecurityEmailContainer.helper.setBorderColorNormal(
                    if (hasFocus) ColorUtils.getColor(R.color.color_FFB83D) else ColorUtils.getColor(R.color.color_999999_30)
                )
            }
            else -> {
                // This bare cast smart-casts activity, so mBinding can be read on the next line.
                activity as SetPasswordActivity
                val binding = activity.mBinding
                SetPasswordActivity.updateBorderColor(binding.llPwd, hasFocus)
            }
        }
    }
}
