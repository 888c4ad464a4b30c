package app.fragment

import app.log.ServiceLocator
import com.ld.obdeza.fragment.YunSubBuyFragment

/**
 * Delayed retry of a buy tab's default price selection; [attempt] is the retry number (1 to 3).
 */
class DefaultPriceSelectRetry(private val fragment: YunSubBuyFragment, private val attempt: Int) : Runnable {
    override fun run() {
        // A tab that was detached meanwhile is left alone.
        if (!fragment.isAdded) {
            return
        }
        ServiceLocator.logBusinessLdap("default select retry #$attempt, mainType=${fragment.getValidMainType()}")
        fragment.scheduleSelectFirst()
    }
}
