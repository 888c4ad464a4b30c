package listeners

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.ld.pay.ui.WalletActivity

/**
 * Result callback of a page started from an activity. Kind 1: back on the wallet with an OK
 * result, the balance is queried again. Building one registers nothing by itself.
 */
class ActivityHandler(val target: Any, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            1 -> {
                val activity = target as WalletActivity
                if (result.resultCode == android.app.Activity.RESULT_OK) activity.mViewModel.queryBalance()
            }
            else -> throw IllegalArgumentException("ActivityHandler kind $kind")
        }
    }
}
