package com.ld.common.ui.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * Text view of the welfare header that counts down to a time: start(endAt) shows the time left
 * (hh:mm:ss) once a second until endAt, an epoch time in milliseconds, then calls the end
 * listener. onDestory stops the ticking, so the view holds no callbacks after its screen is gone.
 */
class NumberRunningTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val handler = Handler(Looper.getMainLooper())
    private var endAt = 0L
    private var onEnd: (() -> Unit)? = null

    private val tick = object : Runnable {
        override fun run() {
            val left = endAt - System.currentTimeMillis()
            if (left <= 0L) {
                text = format(0L)
                endAt = 0L
                onEnd?.invoke()
                return
            }
            text = format(left)
            // The next tick lands on the next whole second of the time left.
            handler.postAtTime(this, SystemClock.uptimeMillis() + (left % 1000L).coerceAtLeast(1L))
        }
    }

    /**
     * Starts (or restarts) the countdown to [endAt], an epoch time in milliseconds. A time that
     * has already passed ends the countdown at once.
     */
    fun start(endAt: Long) {
        handler.removeCallbacks(tick)
        this.endAt = endAt
        tick.run()
    }

    fun setOnCountdownEndListener(listener: () -> Unit) {
        onEnd = listener
    }

    /**
     * Stops the countdown and drops the end listener.
     */
    fun onDestory() {
        handler.removeCallbacks(tick)
        endAt = 0L
        onEnd = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (endAt != 0L) {
            handler.removeCallbacks(tick)
            tick.run()
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    private fun format(millis: Long): String {
        val seconds = millis / 1000L
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
