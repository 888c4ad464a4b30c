package app.sync.preview

import app.phone2.AppSettingsOpener
import com.blankj.utilcode.util.Utils

/**
 * Right-button action of the sync preview's permission tip dialog ("go to settings"): kind 0 opens
 * this app's settings page, where the refused permission can be granted. Kind 5 is the cancel
 * button of the sync page's end-sync confirm popup: the popup dismisses itself and the sync goes on.
 */
class SyncDialogAction(val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> AppSettingsOpener.openAppSettings(Utils.getApp())
            5 -> Unit
        }
    }
}
