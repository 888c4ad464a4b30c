/*
 * Produces a value on demand for the case selected by caseId, casting the captured object to the
 * type that case needs. The cases read fragment arguments, trigger a like toggle, build identical
 * spinner loading popups for two different hosts, convert 1dp to pixels and clear wallet banners.
 * Cases that only perform an action return Unit. A captured value of the wrong type for its caseId
 * fails with ClassCastException.
 */
package app.callbacks

import app.comment.action.LikeToggleAction
import androidx.lifecycle.lifecycleScope
import com.ld.common.bean.GroupRsps
import com.ld.mine.fragment.MineDeviceFragment
import com.ld.pay.delegate.OrderCheckHandle
import com.ld.pay.ui.WalletActivity
import com.ld.welfare.record.WelfareRecordActivity
import com.ld.obdeza.fragment.DeviceGroupNewFragment
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import app.buy.price.SelectWithAreaItemProvider
import app.util.getGroupArgument

class MultiCaseSupplier(
    val captured: Any?,
    val caseId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> run {
                val fragment = captured as MineDeviceFragment
                // Missing arguments and a missing key both give false.
                fragment.arguments?.getBoolean("type_is_all", false) ?: false
            }
            1 -> run {
                val action = captured as LikeToggleAction
                action(true)
                // Unit is returned explicitly, so the caller always receives a non-null value from
                // this case.
                Unit
            }
            2 -> run {
                val activity = captured as WelfareRecordActivity
                // The popup settings are set field by field and attached to the view after it is
                // built.
                val info = PopupInfo()
                info.isDismissOnBackPressed = true
                info.isDismissOnTouchOutside = true
                info.autoDismiss = true
                info.hasShadowBg = true
                info.atView = null
                info.touchPoint = null
                info.borderRadius = 15.0f
                info.hasBlurBg = false
                info.isMoveUpToKeyboard = true
                info.isRequestFocus = true
                info.maxWidth = 0
                info.autoFocusEditText = true
                info.hasNavigationBar = true
                info.enableDrag = true
                info.isDestroyOnDismiss = false
                info.keepScreenOn = false
                info.shadowBgColor = 0
                // The popup is returned without being shown, so the caller decides when to display
                // it.
                val xPopupInfo: BasePopupView = LoadingPopupView(activity, 0)
                    .setTitle(null)
                    .setStyle(LoadingPopupView.Style.Spinner)
                xPopupInfo.popupInfo = info
                xPopupInfo
            }
            3 -> run {
                val activity = captured as OrderCheckHandle
                val info = PopupInfo()
                info.isDismissOnBackPressed = true
                info.isDismissOnTouchOutside = true
                info.autoDismiss = true
                info.hasShadowBg = true
                info.atView = null
                info.touchPoint = null
                info.borderRadius = 15.0f
                info.hasBlurBg = false
                info.isMoveUpToKeyboard = true
                info.isRequestFocus = true
                info.maxWidth = 0
                info.autoFocusEditText = true
                info.hasNavigationBar = true
                info.enableDrag = true
                info.isDestroyOnDismiss = false
                info.keepScreenOn = false
                info.shadowBgColor = 0
                // This popup is the same as the one in case 2, except that its context comes from
                // the handle's component.
                val xPopupInfo: BasePopupView = LoadingPopupView(activity.component, 0)
                    .setTitle(null)
                    .setStyle(LoadingPopupView.Style.Spinner)
                xPopupInfo.popupInfo = info
                xPopupInfo
            }
            4 -> run {
                val provider = captured as SelectWithAreaItemProvider
                // This returns 1dp converted to pixels for the provider's context; for example, at
                // a density of 3 it is 3.
                AutoSizeUtils.dp2px(provider.context, 1f)
            }
            5 -> run {
                val activity = captured as WalletActivity
                // Clearing runs in a coroutine on the activity's lifecycle scope, and Unit is
                // returned without waiting for it to finish.
                activity.lifecycleScope.launch { WalletActivity.BannerClearer(activity).clear() }
                Unit
            }
            else -> run {
                val fragment = captured as DeviceGroupNewFragment
                // The result is null when the fragment has no arguments; otherwise it is the group
                // argument cast to a nullable DataBean.
                fragment.arguments?.let { it.getGroupArgument() as GroupRsps.DataBean? }
            }
        }
    }
}
