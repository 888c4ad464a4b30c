/*
 * Handles clicks by mode. Mode 0 builds a PopCpiInfo popup with explicit display options and shows
 * it. Mode 1 calls contactService with the view's context. Any other mode calls
 * launcherSelectAuthorizeDevice.
 */
package app.shop

import android.content.Context
import android.view.View
import app.click2.ClickDebounceUtils
import app.log.ServiceLocator
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.welfare.pop.PopCpiInfo
import com.ld.obdeza.activity.ShareResultActivity
import com.ld.obdeza.activity.ObdeZaAuthorizeActivity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

class PopupClickListener(private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Mode 0 needs a non-null view; a null view throws NullPointerException before any
                // popup is built.
                ClickDebounceUtils.disableBriefly(view!!)
                ClickDebounceUtils.disableBriefly(view)
                val context: Context = view.context
                val popupView: BasePopupView = PopCpiInfo(context)
                view.context
                // Popup display options
                val popupInfo = PopupInfo()
                popupInfo.isDismissOnBackPressed = true
                popupInfo.isDismissOnTouchOutside = true
                popupInfo.autoDismiss = true
                popupInfo.hasShadowBg = true
                popupInfo.atView = null
                popupInfo.touchPoint = null
                popupInfo.borderRadius = 15.0f
                popupInfo.hasBlurBg = false
                popupInfo.isMoveUpToKeyboard = true
                popupInfo.isRequestFocus = true
                popupInfo.maxWidth = 0
                popupInfo.autoFocusEditText = true
                popupInfo.hasNavigationBar = true
                popupInfo.enableDrag = true
                popupInfo.isDestroyOnDismiss = false
                popupInfo.keepScreenOn = false
                popupInfo.shadowBgColor = 0
                // A new PopupInfo replaces the popup's options object, so every option this popup
                // relies on must be set above. It is assigned before show() so the shown popup
                // uses these settings.
                popupView.popupInfo = popupInfo
                popupView.show()
            }
            // view!! throws NullPointerException here too if the click passes a null view.
            1 -> ServiceLocator.getConfigServer().contactService(view!!.context, "share result")
            else -> LauncherArouterHelper.launcherSelectAuthorizeDevice()
        }
    }
}
