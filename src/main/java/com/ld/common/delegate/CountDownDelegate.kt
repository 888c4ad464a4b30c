package com.ld.common.delegate

import android.widget.TextView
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
class CountDownDelegate(owner: LifecycleOwner, @JvmField val onTick: (Long, Boolean) -> Unit) :
    DefaultLifecycleObserver {

    @JvmField
    val timer = TickTimer(this, 60 * 1000L)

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
