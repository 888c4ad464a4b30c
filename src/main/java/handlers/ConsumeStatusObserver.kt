package handlers

import androidx.lifecycle.Observer
import com.ld.pay.ui.WalletActivity

/**
 * Observer of the Google consume state. Kind 4: the wallet's consumeStatusData; true once a
 * purchase has been consumed and reported, so the per-order state is reset and the balance
 * queried again.
 */
class ConsumeStatusObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> {
                val activity = target as WalletActivity
                if (value == true) activity.resetRechargeState()
            }
            else -> throw IllegalArgumentException("ConsumeStatusObserver kind $kind")
        }
    }
}
