package app.pay3

import com.ld.common.bean.PayChannel
import com.ld.pay.ui.WalletActivity

/**
 * Starts the wallet payment with a USDT channel once the user has confirmed it (or right away when
 * the confirmation dialog cannot be shown).
 */
class UsdtPayAction(private val activity: WalletActivity, private val channel: PayChannel) : () -> Unit {
    override fun invoke() {
        activity.startPay(channel)
    }
}
