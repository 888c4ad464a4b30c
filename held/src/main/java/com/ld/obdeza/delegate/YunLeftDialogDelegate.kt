/*
 * Shows one side menu dialog for a cloud device, choosing between an older single dialog and newer
 * portrait and landscape dialogs. A stored preference picks the older dialog, and the current
 * system orientation picks between the newer two. Before a newer dialog opens, the other
 * orientation's dialog is dismissed. A repeat call while the matching dialog is already showing
 * does nothing. dismissAll closes every dialog this delegate has created.
 */
package com.ld.obdeza.delegate

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import androidx.fragment.app.FragmentManager
import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.dialog.YunLeftDIUILandDialog
import com.ld.obdeza.dialog.YunLeftDiUIDialog
import com.ld.obdeza.dialog.YunLeftDialog
import prefs.PreferenceStore

class YunLeftDialogDelegate {
    private var portraitDialog: YunLeftDiUIDialog? = null//竖屏
    private var landDialog: YunLeftDIUILandDialog? = null//横屏
    private var yunLeftDialog: YunLeftDialog? = null
    /**
     * Read once per delegate on first access, so a later change to the stored flag does not switch
     * menus for this instance. It defaults to false, which means the newer menus.
     */
    private val usedOldYunMenu : Boolean by lazy {
        PreferenceStore.getInstance()
            .getBoolean("key_cloud_device_menu", false)
    }

    fun show(
        fm: FragmentManager,
        view: View,
        deviceType: Int,
        phoneId: String,
        deviceState: Int,
        note: String,
        alias: String,
        remark: String?,
        onChangeDevice: (PhoneRsp.RecordsBean) -> Unit,
        onRestart: () -> Unit,
        onScreenshost: () -> Unit,
        onExit: () -> Unit,
        onKeyBoardChange: () -> Unit,
        onHome: () -> Unit,
        onMenu: () -> Unit,
        onBack: () -> Unit,

        ) {
        // The older dialog gets fewer callbacks: onRestart, onHome, onMenu and onBack are not
        // passed to it.
        if (isUsedOldYunMenu()) {
            // The dialog fields are never cleared, so isShowing, not null, decides whether a new
            // dialog is created.
            if (yunLeftDialog?.isShowing() == true) {
                return
            }
            yunLeftDialog = YunLeftDialog.show(
                fm,
                view,
                deviceType,
                phoneId,
                deviceState,
                note,
                alias,
                remark,
                onChangeDevice,  //切换设备
                onScreenshost,
                onExit,
                onKeyBoardChange
            )
        } else {
            // Orientation is read from the system-wide configuration rather than from the hosting
            // screen's resources.
            val isPortrait: Boolean = Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_PORTRAIT

            if (isPortrait) {
                // After a rotation, only one menu stays on screen. For example, if the landscape
                // dialog is open and show runs in portrait, the landscape dialog closes and a
                // portrait dialog opens.
                landDialog?.safeDismiss()
                if (portraitDialog?.isShowing() == true) {
                    return
                }
                portraitDialog = YunLeftDiUIDialog.show(
                    fm,
                    view,
                    deviceType,
                    phoneId,
                    deviceState,
                    note,
                    alias,
                    remark,
                    onChangeDevice,  //切换设备
                    onRestart,
                    onScreenshost,
                    onExit,
                    onKeyBoardChange,
                    onHome,
                    onMenu,
                    onBack
                )
            } else {
                portraitDialog?.safeDismiss()
                if (landDialog?.isShowing() == true) {
                    return
                }
                landDialog = YunLeftDIUILandDialog.show(
                    fm,
                    view,
                    deviceType,
                    phoneId,
                    deviceState,
                    note,
                    alias,
                    remark,
                    onChangeDevice,  //切换设备
                    onRestart,
                    onScreenshost,
                    onExit,
                    onKeyBoardChange,
                    onHome,
                    onMenu,
                    onBack
                )
            }
        }

    }


    fun isUsedOldYunMenu(): Boolean {
        return usedOldYunMenu
    }

    /**
     * The safe calls skip any dialog type that was never shown, so this can run at any time.
     */
    fun dismissAll() {
        portraitDialog?.safeDismiss()      //释放掉不用的dialog
        landDialog?.safeDismiss()
        yunLeftDialog?.safeDismiss()
    }


}
