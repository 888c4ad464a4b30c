/*
 * Updates the verification-code button on each countdown tick from the remaining seconds and a
 * status flag, rewriting labelOne's text, color and enabled state.
 */
package app.callbacks2

import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.obdeza.activity.BindEmailActivity
import views.disableView
import views.enableView

/**
 * 获取验证码倒计时回调：倒计时结束时恢复为可点击的"重试"按钮，否则显示剩余秒数并禁用按钮。
 * @param activity BindEmailActivity实例，通过 binding 直接操作按钮文本和启用/禁用状态
 */
class ObtainCodeCountdownListener(private val activity: BindEmailActivity) : Function2<Long, Boolean, Unit> {
    override fun invoke(time: Long, status: Boolean) {
        // status true restores a clickable retry label in color_FFB83D. With false and time 42,
        // the label reads retry(42s), greyed and disabled.
        if (status) {
            activity.binding.labelOne.text = activity.getString(R.string.retry)
            activity.binding.labelOne.setTextColor(ColorUtils.getColor(R.color.color_FFB83D))
            activity.binding.labelOne.enableView()
        } else {
            activity.binding.labelOne.text = activity.getString(R.string.retry) + "($time" + "s)"
            activity.binding.labelOne.setTextColor(ColorUtils.getColor(R.color.color_c4c4c4))
            activity.binding.labelOne.disableView()
        }
    }
}
