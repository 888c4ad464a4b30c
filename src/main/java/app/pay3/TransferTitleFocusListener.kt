/*
 * Hides the transfer record activity's title text while the watched view has focus, and shows it
 * again when focus leaves.
 */
package app.pay3

import android.view.View
import app.coroutine.invisibleView
import app.coroutine.showView
import com.ld.pay.ui.TransferNewRecordActivity

class TransferTitleFocusListener(private val activity: TransferNewRecordActivity) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        with(activity.binding) {
            if (hasFocus) {
                titleText.invisibleView()
            } else {
                titleText.showView()
            }
        }
    }
}
