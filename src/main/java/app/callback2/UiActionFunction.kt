/*
 * Bundles several UI callbacks into one zero-argument function. caseIndex selects the branch, and
 * target is cast to the type that branch needs. Depending on the branch, invoke returns a pixel
 * size, a popup view, an adapter, a ViewModel, Unit or null. A mismatched target and index throws
 * ClassCastException only when invoked, and any index above 7 falls into the ViewModel branch.
 */
package app.callback2

import androidx.lifecycle.ViewModelProvider
import com.ld.common.R
import com.ld.pay.ui.ReplenishmentFragment
import com.ld.obdeza.activity.DeviceSelectActivity
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.activity.RenewActivity
import com.ld.obdeza.activity.ObdeZaAuthorizeActivity
import com.ld.obdeza.adapter.IpProxyAdapter
import com.ld.obdeza.sync.SyncOperationPreviewEventController
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog
import com.brireria.cloudphonenet.delegate.EggDelegate
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import me.jessyan.autosize.utils.AutoSizeUtils
import app.callbacks2.ProxyItemClickHandler
import app.wallet3.WalletViewModel2

class UiActionFunction(
    val target: Any,
    val caseIndex: Int,
) : () -> Any? {
        override fun invoke(): Any? = when (caseIndex) {
            0 -> {
                val helper = target as AndroidVersionAdapter
                // 1 dp in pixels for the adapter's context, the same value the adapter's
                // normalBorderWidth holds.
                AutoSizeUtils.dp2px(helper.context, 1.0f)
            }
            1 -> {
                val controller = target as SyncOperationPreviewEventController
                // waiting is cleared only while the controller reports itself active; otherwise
                // this branch changes nothing.
                if (controller.isActive()) {
                    controller.waiting = false
                }
                Unit
            }
            2 -> {
                val dialog = target as SyncMasterPreviewDialog
                dialog.handleEvent("dragSettled")
                Unit
            }
            3 -> {
                (target as EggDelegate).loadingPopup?.show()
                Unit
            }
            4 -> {
                val activity = target as DeviceSelectActivity
                // Any extra other than "bind", including a missing one, selects the unbinding
                // title.
                val title = if (activity.intent.getStringExtra("extra_operation_type") == "bind") {
                    activity.getString(R.string.ip_proxy_batch_binding)
                } else {
                    activity.getString(R.string.ip_proxy_batch_unbinding)
                }
                val popupInfo = PopupInfo()
                // The popup closes on back press or an outside touch, and it is returned without
                // being shown, so showing it is up to the caller.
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
                val view: BasePopupView = LoadingPopupView(activity, 0)
                    .setTitle(title)
                    .setStyle(LoadingPopupView.Style.Spinner)
                view.popupInfo = popupInfo
                view
            }
            5 -> {
                val activity = target as IpProxyListActivity
                IpProxyAdapter(
                    ProxyItemClickHandler(
                        activity,
                        0,
                    )
                )
            }
            6 -> {
                val activity = target as RenewActivity
                // Returns null, unlike the other side-effect branches, which return Unit.
                activity.submitOrder()
                null
            }
            7 -> {
                (target as ObdeZaAuthorizeActivity).showLoadingDialog()
                Unit
            }
            else -> {
                val fragment = target as ReplenishmentFragment
                // ViewModelProvider(fragment) scopes the ViewModel to the fragment, so repeated
                // invokes return the same instance while that fragment lives.
                ViewModelProvider(fragment).get(WalletViewModel2::class.java)
            }
        }
    }
