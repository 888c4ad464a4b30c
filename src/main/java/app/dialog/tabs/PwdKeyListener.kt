/*
 * Handles the delete keys in one password box. When the key goes down in an empty box that is not
 * the first, the previous box is cleared and takes the focus.
 */
package app.dialog.tabs

import android.view.KeyEvent
import android.view.View
import com.ld.obdeza.dialog.SecurityPasswordDialog
import com.ruffian.library.widget.REditText

class PwdKeyListener(private val index: Int,
                     private val dialog: SecurityPasswordDialog,
                     private val editText: REditText) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Box 0 has no previous box, so the delete key there always falls through.
                if (index > 0) {
                    if (editText.text.isNullOrEmpty()) {
                        val prevEditText: REditText = dialog.edits[index - 1]
                        prevEditText.setText("")
                        prevEditText.requestFocus()
                        return true
                    }
                }
            }
        }
        // Returning false lets the box handle the key itself, so deleting inside a non-empty box
        // still removes its digit.
        return false
    }
}
