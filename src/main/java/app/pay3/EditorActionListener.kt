package app.pay3

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils

/**
 * Hides the soft keyboard when the IME Done key is pressed; other actions keep their default
 * handling.
 */
class EditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false
        }
        KeyboardUtils.hideSoftInput(view)
        return true
    }
}
