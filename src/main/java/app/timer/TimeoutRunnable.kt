package app.timer

import app.log.ServiceLocator
import com.ld.ad.wrapper.mainlayer.LDSplashWrapper

/** Shared timeout runnable; caseIndex selects whose timeout runs on the given target. */
class TimeoutRunnable(private val target: Any, private val caseIndex: Int) : Runnable {
    override fun run() {
        when (caseIndex) {
            5 -> {
                // The splash ad did not load in time: end once, and ignore its later callbacks.
                val wrapper = target as LDSplashWrapper
                if (wrapper.finished.compareAndSet(false, true)) {
                    ServiceLocator.logBusinessLdap("splash load timeout")
                    wrapper.onEnd.invoke()
                }
            }
        }
    }
}
