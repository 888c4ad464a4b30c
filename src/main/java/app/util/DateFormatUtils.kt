package app.util

import android.content.Context
import com.ld.common.R

/**
 * 设备剩余时长等时间文案
 */
object DateFormatUtils {

    /**
     * 剩余分钟数转为 "x天 x小时 x分钟" 形式的文案，文字取自 [context] 的资源。
     * Days and hours are left out when 0; minutes are always shown. Example: 1500 gives
     * "1 day 1 hour 0 minute".
     */
    @JvmStatic
    fun formatRemainTime(remainTime: Long, context: Context): String {
        val day = remainTime / 1440
        val hour = (remainTime - day * 1440) / 60
        val minute = remainTime - day * 1440 - hour * 60
        val parts = ArrayList<String>(3)
        if (day != 0L) parts.add(day.toString() + context.getString(R.string.day))
        if (hour != 0L) parts.add(hour.toString() + context.getString(R.string.hour))
        parts.add(minute.toString() + context.getString(R.string.minute))
        return parts.joinToString(" ")
    }

    /**
     * 同 [formatRemainTime]
     */
    @JvmStatic
    fun formatRemain(remainTime: Long, context: Context): String = formatRemainTime(remainTime, context)
}
