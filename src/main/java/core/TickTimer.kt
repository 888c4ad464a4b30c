package core

import android.os.CountDownTimer
import com.ld.common.delegate.CountDownDelegate

/**
 * 每秒回调一次 [CountDownDelegate.onTick] 的倒计时：进行中传剩余秒数和 false，结束时传 0 和 true。
 */
class TickTimer(private val delegate: CountDownDelegate, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        delegate.onTick(millisUntilFinished / 1000, false)
    }

    override fun onFinish() {
        delegate.onTick(0L, true)
    }
}
