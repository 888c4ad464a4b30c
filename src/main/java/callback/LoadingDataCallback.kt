package callback

import com.ld.pay.ui.InputDialogFragment

/**
 * Observer of a view model's loadingData flag, which turns true when an order attempt has ended
 * (created, failed or given up). [kind] picks the screen [target] is: kind 4 is the amount
 * [InputDialogFragment], which closes once the attempt it started has ended.
 */
class LoadingDataCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            else -> {
                val fragment = target as InputDialogFragment
                if (value == true) {
                    fragment.dismissSafely()
                }
            }
        }
    }
}
