package app.pay3

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.ld.pay.ui.InputDialogFragment

/**
 * The IME Done key of the amount input submits the amount, like the confirm button; other actions
 * keep their default handling.
 */
class InputEditorActionListener(private val fragment: InputDialogFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        fragment.submitAmount()
        return true
    }
}
