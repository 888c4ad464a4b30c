/*
 * Turns a list of repeat days into one display string, using every-day or workday labels, or their
 * alarm variants, where they fit.
 */
package app.timer

import app.coroutine.getStringFromRes
import com.ld.common.R
import com.ld.device.timer.bean.RepeatBean

object RepeatFormatter {

    fun formatRepeatDays(list: List<RepeatBean>, hasAlarmText: Boolean = false): String {
        // Any other list joins uiValue texts with single spaces, e.g. a, b, c give "a b c". An
        // empty list throws NoSuchElementException at last().
        return when {
            // Seven entries give the every-day label without their values being checked.
            list.size == 7 -> {
                if (hasAlarmText) {
                    getStringFromRes(R.string.timer_repeat_every_day_alarm)
                } else {
                    getStringFromRes(R.string.timer_repeat_every_day)
                }
            }
            // Five entries whose values all lie in 1 to 5 count as workdays; duplicates such as 1,
            // 1, 2, 3, 4 also pass.
            list.size == 5 && list.map { it.value }.toSet().subtract(listOf(1, 2, 3, 4, 5)).isEmpty() -> {
                if (hasAlarmText) {
                    getStringFromRes(R.string.timer_repeat_work_day_alarm)
                } else {
                    getStringFromRes(R.string.timer_repeat_work_day)
                }
            }
            else -> list.dropLast(1).joinToString("") { "${it.uiValue} " } + list.last().uiValue
        }
    }

}
