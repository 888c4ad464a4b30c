package app.settingaction

import com.ld.common.arouter.LauncherArouterHelper

/**
 * Dialog callback that takes the user to set up the security (trade) email and password; [kind]
 * is the caller's entry code (the screen-lock tips dialog passes 5).
 */
class ToSettingAction(val kind: Int) : () -> Unit {
    override fun invoke() {
        // Not reached from the transfer flow, so the page opens in its plain (non-transfer) mode.
        LauncherArouterHelper.launcherSecurityPassword(false)
    }
}
