/*
 * Updates the obtain-code button of SecurityPasswdActivity from a countdown callback. It uses the
 * same text, colours and enabled states as the email screen's retry label.
 */
package app.callbacks2

import app.coroutine.disableView
import app.coroutine.enableView
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.obdeza.activity.SecurityPasswdActivity

class SecurityPwdCountdownUpdater(private val activity: SecurityPasswdActivity) : (Long, Boolean) -> Unit {
    override fun invoke(mills: Long, finish: Boolean) {
        if (finish) {
            activity.binding.tvSecurityPwdObtainCode.text = activity.getString(R.string.retry)
            activity.binding.tvSecurityPwdObtainCode.setTextColor(ColorUtils.getColor(R.color.color_FFB83D))
            activity.binding.tvSecurityPwdObtainCode.enableView()
        } else {
            // mills is shown unchanged with an s suffix, so 30 gives the retry text followed by
            // (30s). The button stays disabled until finish is true.
            activity.binding.tvSecurityPwdObtainCode.text = activity.getString(R.string.retry) + "(" + mills + "s)"
            activity.binding.tvSecurityPwdObtainCode.setTextColor(ColorUtils.getColor(R.color.color_c4c4c4))
            activity.binding.tvSecurityPwdObtainCode.disableView()
        }
    }
}
