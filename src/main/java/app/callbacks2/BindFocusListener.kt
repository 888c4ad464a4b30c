/*
 * Switches input-row styling when focus changes, with mode choosing the host. Mode 0 sets the
 * border color of BindEmailActivity's second row from hasFocus. Any other mode shows or hides the
 * phone field's icon on RegisterActivity and swaps the phone row background between the pressed
 * and normal shapes.
 */
package app.callbacks2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ld.common.R
import ui.binding3.FormBinding2
import com.ld.obdeza.activity.BindEmailActivity
import com.brireria.cloudphonenet.ui.activity.RegisterActivity
import app.coroutine.getDrawableById

/**
 * 输入框焦点变化时的样式切换。
 * mode 0: BindEmailActivity — 邮箱输入行边框
 * 其余: RegisterActivity — 输入框图标显隐与输入行背景
 */
class BindFocusListener(
    val host: AppCompatActivity?,
    val mode: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                val b = (host as BindEmailActivity).binding.rowTwo
                // setBorderColor is called inside the BindEmailActivity companion scope through
                // with(...), which is what makes that extension reachable here.
                with(BindEmailActivity) { b.setBorderColor(hasFocus) }
            }
            else -> {
                val b = (host as RegisterActivity).mBinding
                b.etPhone.setIconVisible(hasFocus)
                // drawable 资源 id：获焦 / 失焦背景
                b.llPhone.background = getDrawableById(
                    if (hasFocus) R.drawable.shape_edit_pressed
                    else R.drawable.shape_edit_normal
                )
            }
        }
    }
}
