package callbacks

import androidx.lifecycle.Observer
import com.ld.pay.ui.WalletActivity

/**
 * Observer of a screen's loading state. Kind 3: the wallet's loadingData; the view model posts
 * true when a pay request has ended (answered, failed or given up), so the loading dialog closes.
 */
class LoadingHandler(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            3 -> {
                val activity = target as WalletActivity
                if (value == true) activity.cancelLoadingDialog()
            }
            else -> throw IllegalArgumentException("LoadingHandler kind $kind")
        }
    }
}
