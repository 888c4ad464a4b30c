/*
 * Drives the security-email page's obtain-code button from a countdown tick. When the flag is
 * true, the button shows the retry text in the highlight color and is enabled. When it is false,
 * the button shows the retry text plus the remaining seconds in grey and is disabled.
 */
package app.callbacks2

import ui.binding3.FormBinding
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.obdeza.activity.ValidateSecurityEmailActivity
import uiutil.disableView
import uiutil.enableView

/** 验证安全邮箱验证码倒计时回调：true=可重试 → 橘色可点；false=倒计时中 → 灰色+秒数。 */
class CountdownTickHandler(
    val activity: ValidateSecurityEmailActivity
) : (Long, Boolean) -> Unit {
    override fun invoke(remaining: Long, flag: Boolean) {
        val a = activity
        val id = ValidateSecurityEmailActivity.DEFAULT_FLAG
        val binding = a.binding as FormBinding
        if (flag) {
            binding.tvValidateObtainCode.text = a.getString(R.string.retry)
            binding.tvValidateObtainCode.setTextColor(ColorUtils.getColor(R.color.color_FFB83D))
            binding.tvValidateObtainCode.enableView()
        } else {
            // For example, a remaining value of 42 appends "(42s)" to the retry text.
            binding.tvValidateObtainCode.text = a.getString(R.string.retry) + "(" + remaining + "s)"
            binding.tvValidateObtainCode.setTextColor(ColorUtils.getColor(R.color.color_c4c4c4))
            binding.tvValidateObtainCode.disableView()
        }
    }
}
