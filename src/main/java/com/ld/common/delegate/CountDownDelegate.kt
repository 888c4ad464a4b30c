package com.ld.common.delegate

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.coroutine.disableView
import app.coroutine.enableView
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import core.TickTimer

/**
 * Observes the owner's lifecycle so the 60-second timer is cancelled when the owner is destroyed.
 */
class CountDownDelegate @JvmOverloads constructor(
    owner: LifecycleOwner,
    @JvmField val onTick: (Long, Boolean) -> Unit,
    seconds: Int = 60
) : DefaultLifecycleObserver {

    @JvmField
    val timer = TickTimer(this, seconds * 1000L)

    init {
        // Registers at construction, so the delegate must be built on the main thread, as androidx
        // Lifecycle requires.
        owner.lifecycle.addObserver(this)
    }

    /**
     * Shows the countdown on the send-code button: "Retry(30s)", disabled and grey while it runs;
     * plain "Retry", enabled and highlighted once it ends.
     */
    constructor(owner: LifecycleOwner, button: TextView) : this(owner, { time, finish ->
        if (finish) {
            button.text = button.context.getString(R.string.retry)
            button.setTextColor(ColorUtils.getColor(R.color.color_FFB83D))
            button.enableView()
        } else {
            button.text = button.context.getString(R.string.retry) + "(" + time + "s)"
            button.setTextColor(ColorUtils.getColor(R.color.color_c4c4c4))
            button.disableView()
        }
    })

    /**
     * Counts [seconds] down on [button] as "59s" followed by [suffix], disabled and in
     * [countingColor]; at the end it shows "Retry", enabled and in [readyColor].
     */
    constructor(
        owner: LifecycleOwner,
        button: TextView,
        seconds: Int,
        suffix: String,
        @ColorRes readyColor: Int,
        @ColorRes countingColor: Int
    ) : this(owner, { time, finish ->
        if (finish) {
            button.text = button.context.getString(R.string.retry)
            button.setTextColor(ColorUtils.getColor(readyColor))
            button.enableView()
        } else {
            button.text = "${time}s$suffix"
            button.setTextColor(ColorUtils.getColor(countingColor))
            button.disableView()
        }
    }, seconds)

    fun startTimer() {
        timer.start()
    }

    /**
     * Cancels a running countdown and reports it finished, so the button can be used again at once.
     */
    fun stopTimer() {
        timer.cancel()
        onTick(0L, true)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Cancelling here stops onTick from firing after the owner is destroyed.
        timer.cancel()
    }
}
