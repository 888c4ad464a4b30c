/*
 * Drives the retry label of ChangeSecurityEmailActivity from a countdown callback that receives
 * the remaining time and a finished flag.
 */
package app.callbacks2

import app.coroutine.disableView
import app.coroutine.enableView
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.obdeza.activity.ChangeSecurityEmailActivity

class CountdownUpdater(private val activity: ChangeSecurityEmailActivity) : (Long, Boolean) -> Unit {
    override fun invoke(time: Long, finish: Boolean) {
        // When finished, the label shows the plain retry text in the highlight colour and is
        // clickable again.
        if (finish) {
            activity.binding.labelText.text = activity.getString(R.string.retry)
            activity.binding.labelText.setTextColor(ColorUtils.getColor(R.color.color_FFB83D))
            activity.binding.labelText.enableView()
        } else {
            // While running, the time is shown unchanged with an s suffix, so 42 gives the retry
            // text followed by (42s), and the label stays disabled.
            activity.binding.labelText.text = activity.getString(R.string.retry) + "(" + time + "s)"
            activity.binding.labelText.setTextColor(ColorUtils.getColor(R.color.color_c4c4c4))
            activity.binding.labelText.disableView()
        }
    }
}
