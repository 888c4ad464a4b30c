package app.sync.preview

import app.phone2.AppSettingsOpener
import com.blankj.utilcode.util.Utils

/**
 * Right-button action of the sync preview's permission tip dialog ("go to settings"): kind 0 opens
 * this app's settings page, where the refused permission can be granted.
 */
class SyncDialogAction(val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> AppSettingsOpener.openAppSettings(Utils.getApp())
        }
    }
}
