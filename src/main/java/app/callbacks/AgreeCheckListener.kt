/*
 * Shows the fragment's action text fully opaque while the checkbox is checked and at half opacity
 * while it is unchecked.
 */
package app.callbacks

import android.widget.CompoundButton
import app.viewbinding.CheckTopBarBinding
import com.ld.mine.fragment.AccountLogoutFragment1

class AgreeCheckListener(val fragment: AccountLogoutFragment1) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Both branches assume the fragment's binding is a CheckTopBarBinding.
        if (isChecked) (fragment.binding as CheckTopBarBinding).actionText.alpha = 1f
        else (fragment.binding as CheckTopBarBinding).actionText.alpha = 0.5f
    }
}
