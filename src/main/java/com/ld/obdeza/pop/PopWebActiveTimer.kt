/*
 * Counts down in one-second steps, writing hours, minutes and seconds into the PopWebActive
 * binding, and closes the popup with onClosePage when time runs out.
 */
package com.ld.obdeza.pop

import android.os.CountDownTimer
import app.util.PriceFormatter

class PopWebActiveTimer(private val active: PopWebActive, mills: Long) :
    CountDownTimer(mills, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates. For example, 3,725,400 ms gives 3725 s, then hour 1, minute
        // 2 and second 5. Hours are not wrapped at 24.
        val timeS = millisUntilFinished / 1000
        val hour = timeS / 3600
        val minute = (timeS - hour * 3600) / 60
        val second = timeS - hour * 3600 - minute * 60
        active.binding.run {
            rtvWebActNewHour.text = PriceFormatter.formatTwoDigits(hour.toInt())
            rtvWebActNewMin.text = PriceFormatter.formatTwoDigits(minute.toInt())
            rtvWebActNewSecond.text = PriceFormatter.formatTwoDigits(second.toInt())
        }
    }

    override fun onFinish() {
        active.dismissWith { active.onClosePage() }
    }
}
