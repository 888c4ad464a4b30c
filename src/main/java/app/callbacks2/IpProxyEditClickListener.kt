/*
 * Scrolls an edit text into view when it is clicked while already focused and is the activity's
 * currentEditText. Any other click does nothing here.
 */
package app.callbacks2

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.ld.obdeza.activity.IpProxyAddActivity

/**
 * EditText 点击监听器：输入框已获得焦点且是当前输入框时，滚动到该输入框。
 */
class IpProxyEditClickListener(
    private val editText: AppCompatEditText,
    private val activity: IpProxyAddActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (editText.hasFocus()) {
            if (activity.currentEditText == editText) {
                activity.scrollToInput(editText, 0, true)
            }
        }
    }
}
