/*
 * Text button that counts down. startCountDown disables it and then ticks once per second, showing
 * the whole seconds left. On finish it calls reset, which re-enables the button, restores the
 * login_get text and cancels the timer.
 */
package com.ld.common.ui

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.bootstrap.ResourceStrings
import com.ld.common.R

class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    private var time //计时总时长
            = 60 * 1000
    private var countColor = 0 //计时时文字颜色
    private var mCountDownTimer: CountDownTimer? = null
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownTextView)
        // count_time is in milliseconds and goes straight to CountDownTimer; the default is 60 *
        // 1000, which is 60 s.
        time = typedArray.getInt(R.styleable.CountDownTextView_count_time, 60 * 1000)
        countColor = typedArray.getColor(R.styleable.CountDownTextView_count_color, Color.BLACK)
        typedArray.recycle()

    }

    fun reset() {
        isEnabled = true
        text = ResourceStrings.get(R.string.login_get)
        // Cancelling lets reset be called mid-countdown to stop further ticks.
        if (mCountDownTimer != null) {
            mCountDownTimer?.cancel()
        }
    }

    /**
     * 开始计时
     */
    fun startCountDown() : CountDownTimer? {
        isEnabled = false
        mCountDownTimer = object : CountDownTimer(time.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,400 ms remaining shows "59s".
                text = (millisUntilFinished / 1000).toString() + "s"
            }

            override fun onFinish() {
                reset()
            }
        }
        mCountDownTimer?.start()
        return mCountDownTimer
    }

}
