package dialogs

import android.view.View
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.ui.SelectDialog

/**
 * Button listener for a [SelectDialog]; kind picks the action. Kind 1 is the "recharge" button of
 * the insufficient-balance dialog and opens the wallet; any other kind only closes the dialog.
 * The dialog already dismisses itself before a right-button listener runs.
 */
class SelectDialogAction(private val dialog: SelectDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> LauncherArouterHelper.launcherWallet()
            else -> dialog.dismissSafely()
        }
    }
}
