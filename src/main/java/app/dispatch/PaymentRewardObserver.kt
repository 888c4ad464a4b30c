/*
 * Reacts to updates for one of two activities: kind 0 takes a payment confirmation and starts its
 * cashier flow, and any other kind maps a sign-in flag to the reward icon of the main bottom bar.
 * A null value is ignored in both branches, and the owner must be the activity type its kind
 * expects or the cast fails.
 */
package app.dispatch

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity2
import app.log.ServiceLocator
import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.brireria.cloudphonenet.ui.activity.main.MainActivity
import com.brireria.cloudphonenet.ui.view.LightBottomBar
import kotlinx.coroutines.launch

/**
 * Observer shared by two activities.
 * kind 0: opens the cashier of a third-party IP proxy order when it has a cashier url
 * other kinds: updates the sign-in reward icon of the main bottom bar
 */
class PaymentRewardObserver(
    val owner: AppCompatActivity,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val activity = owner as BaseActivity2<*, *>
                val bean = t as PaymentConfirmBean?
                ServiceLocator.logDebug("IpProxy third order:$bean")
                if (bean != null) {
                    // A bean without a cashier url is only logged, and no payment screen opens.
                    if ((bean.cashierUrl).isNullOrEmpty()) {
                        ServiceLocator.logErrorMessage("IpProxy: third pay url is null or empty")
                    } else {
                        // Started in the activity's lifecycleScope, so the launcher coroutine is
                        // cancelled if the activity is destroyed before it finishes.
                        activity.lifecycleScope.launch {
                            PaymentConfirmLauncher(activity, bean).start()
                        }
                    }
                }
            }
            else -> {
                val activity = owner as MainActivity
                val hasSign = t as Boolean?
                if (hasSign != null) {
                    if (hasSign) {
                        activity.bottomBar.updateRewardIconUI(LightBottomBar.RewardState.SIGN_IN)
                    } else {
                        activity.bottomBar.updateRewardIconUI(LightBottomBar.RewardState.UN_SIGN_IN)
                    }
                }
            }
        }
    }
}
