/*
 * Swaps focused and unfocused styling by mode. Mode 0 sets the border color of BindEmailActivity's
 * first row from hasFocus. Any other mode sets RegisterActivity's code row background to the
 * pressed shape while focused and the normal shape otherwise. Unlike the phone-row listener, it
 * changes no icon visibility.
 */
package app.callbacks2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ld.common.R
import ui.binding3.FormBinding2
import com.ld.obdeza.activity.BindEmailActivity
import com.brireria.cloudphonenet.ui.activity.RegisterActivity
import app.coroutine.getDrawableById

/** 输入框获焦时切换边框背景。mode 0: 绑定邮箱页验证码输入行；其余: 注册页输入行。 */
class RegisterFocusListener(
    val host: AppCompatActivity?,
    val mode: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                val b = (host as BindEmailActivity).binding.rowOne
                with(BindEmailActivity) { b.setBorderColor(hasFocus) }
            }
            else -> {
                val b = (host as RegisterActivity).mBinding
                // drawable 资源 id：获焦 / 失焦背景
                b.llCode.background = getDrawableById(
                    if (hasFocus) R.drawable.shape_edit_pressed
                    else R.drawable.shape_edit_normal
                )
            }
        }
    }
}
