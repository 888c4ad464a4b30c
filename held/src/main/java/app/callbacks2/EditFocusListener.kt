/*
 * Updates input fields on two screens when their focus changes, chosen by kind. Kind 0 handles the
 * email-binding screen: the first card's border follows focus. Any other kind handles the IP proxy
 * form: it recolours the field's parent layout and keeps the activity's currentEditText set to the
 * focused field, or null once focus leaves.
 */
package app.callbacks2

import android.graphics.Color
import android.view.View
import android.widget.EditText
import com.ld.obdeza.activity.BindEmailActivity
import com.ld.obdeza.activity.IpProxyAddActivity
import com.ruffian.library.widget.RLinearLayout
import app.base.BaseActivity2
import app.coroutine.hideView
import app.coroutine.showView

class EditFocusListener(
    @JvmField val owner: BaseActivity2,
    @JvmField val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val activity = owner as BindEmailActivity
                val b = activity.binding
                BindEmailActivity.setBorderColor(b.cardOne, hasFocus)
                // Losing focus hides the icon. Gaining focus shows it only if the third input has
                // text that is not blank. Otherwise the icon's visibility is left as it is.
                if (!hasFocus) {
                    b.secondIcon.hideView()
                } else if (b.thirdInput.text.toString().trim().length > 0) {
                    b.secondIcon.showView()
                }
            }
            else -> {
                val activity = owner as IpProxyAddActivity
                // Only an RLinearLayout parent is recoloured. With any other parent the colours
                // are skipped, but the currentEditText tracking below still runs.
                val layout = view.parent as? RLinearLayout
                if (layout != null) {
                    if (hasFocus) {
                        layout.helper.setBorderColorNormal(Color.parseColor("#FFB83D"))
                        layout.helper.setBackgroundColorNormal(Color.parseColor("#FAFAFA"))
                    } else {
                        layout.helper.setBorderColorNormal(Color.parseColor("#DFDFDF"))
                        layout.helper.setBackgroundColorNormal(Color.parseColor("#FAFAFA"))
                    }
                }
                if (hasFocus && view is EditText) {
                    activity.currentEditText = view
                    // Puts the cursor after the existing text (for "abc", at index 3) before the
                    // form scrolls the field into view.
                    view.text?.let { view.setSelection(it.length) }
                    activity.scrollToInput(view, 0, true)
                } else if (!hasFocus) {
                    activity.currentEditText = null
                }
            }
        }
    }
}
