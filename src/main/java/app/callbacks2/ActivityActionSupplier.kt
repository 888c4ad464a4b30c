/*
 * Runs one of six fixed actions on a host screen, chosen by caseIndex. Each branch casts host to a
 * different activity or fragment type, so the index and the host's real type must match, or the
 * `as` cast throws ClassCastException. Every index other than 0 to 4 falls to the last branch.
 * Results differ by case: a loading popup, null, Unit, a group bean, or whatever obtainSelectArea
 * returns.
 */
package app.callbacks2

import app.coroutine.hideView
import app.util.getGroupArgument
import com.ld.common.bean.GroupRsps
import com.ld.help.fragment.NewDiscoverFragment
import com.ld.obdeza.activity.IpProxyAddActivity
import com.ld.obdeza.activity.RenewActivity
import com.ld.obdeza.fragment.DeviceGroupFragment
import com.ld.obdeza.fragment.PushFilesFragment
import com.ld.obdeza.fragment.YunSubBuyFragment
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView

class ActivityActionSupplier(val host: Any, val caseIndex: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> (host as IpProxyAddActivity).run {
            // settings of the loading popup
            val popupInfo = PopupInfo()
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
            popupInfo.isDismissOnBackPressed = false
            // The spinner popup is built with a null title and returned without being shown. The
            // PopupInfo above only applies once it is assigned two lines below.
            val popupView: BasePopupView = LoadingPopupView(this@run, 0).setTitle(null)
                .setStyle(LoadingPopupView.Style.Spinner)
            popupView.popupInfo = popupInfo
            popupView
        }

        1 -> {
            // Returns null instead of Unit, unlike the other branches that return nothing useful.
            RenewActivity.finishActivity(host as RenewActivity)
            null
        }
        2 -> {
            (host as NewDiscoverFragment).mBinding.clDiscBannerContainer.hideView()
            Unit
        }
        3 -> (host as DeviceGroupFragment).run {
            // Null when the fragment has no arguments. A non-null value of another type makes the
            // cast throw.
            arguments?.getGroupArgument() as GroupRsps.DataBean?
        }

        4 -> (host as PushFilesFragment).run {
            cancelLoadingDialog()
            Unit
        }

        else -> (host as YunSubBuyFragment).run {
            obtainSelectArea()
        }
    }
}
