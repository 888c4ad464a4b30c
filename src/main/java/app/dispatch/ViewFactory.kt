/*
 * Builds or computes a value chosen by behaviorKind, casting target per kind; callers get Any? and
 * must cast the result themselves. Kinds 2 and 3 build spinner loading popups whose PopupInfo is
 * filled in field by field. Kinds 4 and 8 construct delegates, kind 6 computes a transfer limit,
 * kind 7 looks up a cached price, and the last kind inflates an empty layout. Kind 5 runs side
 * effects and returns Unit, and kind 7 can return null.
 */
package app.dispatch

import com.ld.base.arch.base.android.BaseViewModel
import com.ld.comm.api.bean.wallet.BigDecimal_100 as bigDecimal_100
import com.ld.pay.ui.BuyDeviceActivity
import com.ld.pay.ui.TransferBalanceActivity
import com.ld.pay.ui.WalletActivity
import com.ld.obdeza.activity.ChangeBAEActivity
import com.ld.obdeza.activity.ObdeZaBuyNewActivity
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.delegate.LayoutCalculator
import com.ld.obdeza.delegate.MenuFeatureDragDelegate
import com.ld.obdeza.dialog.YunLeftDiUIDialog
import com.ld.obdeza.fragment.SelectDeviceNewFragment
import com.ld.obdeza.pop.PopPaymentMethod
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import app.binding.EmptyCommonBinding
import app.devicelist.CloudPlayViewModel
import app.util.GooglePriceProvider
import app.wallet3.TransferViewModel
import app.wallet3.WalletViewModel2
import ui.binding3.LottieListBinding2
import java.math.RoundingMode

/**
 * 按 behaviorKind 分发的取值/构建逻辑。
 */
class ViewFactory(val target: Any, val behaviorKind: Int) : () -> Any? {
    override fun invoke(): Any? = when (behaviorKind) {
        0 -> {
            val host = target as PopPaymentMethod
            PopPaymentMethod.onDismiss(host)
        }
        1 -> {
            val vm = target as BaseViewModel<*>
            vm.getModelOf()
        }
        2 -> {
            val activity = target as ChangeBAEActivity
            // A fresh PopupInfo is set on the view, so every option used is written here
            // explicitly.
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
            // Same popup settings as kind 3 except that isDismissOnBackPressed is true here and false
            // there.
            val view: BasePopupView =
                LoadingPopupView(activity, 0).setTitle(null).setStyle(LoadingPopupView.Style.Spinner)
            // popupInfo is set after setTitle and setStyle have returned the configured view.
            view.popupInfo = info
            view
        }
        3 -> {
            val activity = target as ObdeZaBuyNewActivity
            val info = PopupInfo()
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
            // Only in this kind does the back key not dismiss the popup.
            info.isDismissOnBackPressed = false
            val view: BasePopupView =
                LoadingPopupView(activity, 0).setTitle(null).setStyle(LoadingPopupView.Style.Spinner)
            view.popupInfo = info
            view
        }
        4 -> {
            val activity = target as ObdeZaControlActivity
            LayoutCalculator(activity.viewModel as CloudPlayViewModel)
        }
        5 -> {
            val activity = target as BuyDeviceActivity
            (activity.mViewModel as TransferViewModel).waitingResult = true
            activity.launchChangeResult()
            Unit
        }
        6 -> {
            val activity = target as TransferBalanceActivity
            // Uses the cached transferLimit, or resolveTransferLimit when it is null. The division
            // uses two more decimal places than the input, with HALF_EVEN rounding; for example,
            // an input of scale 0 gives a result of scale 2.
            val transferLimit = activity.transferLimit
            (transferLimit ?: activity.resolveTransferLimit()).let { it.divide(bigDecimal_100, it.scale() + 2, RoundingMode.HALF_EVEN) }
        }
        7 -> {
            // 取当前选中档位对应的 Google 本地价格
            val activity = target as WalletActivity
            // Takes the first selected grade. No selected grade, or a grade without
            // googleProductId, returns null without a price lookup.
            val grade = (activity.mViewModel as WalletViewModel2).totalGradeList.firstOrNull { it.isSelect }
            val googleProductId = grade?.googleProductId
            if (googleProductId != null) {
                GooglePriceProvider.getCachedPrice(googleProductId)
            } else {
                null
            }
        }
        8 -> {
            val dialog = target as YunLeftDiUIDialog
            // The drag delegate gets the dialog's menu view, false, and the dialog's min and max X
            // and Y bounds.
            MenuFeatureDragDelegate(
                dialog.menuView,
                false,
                dialog.minX,
                dialog.minY,
                dialog.maxX,
                dialog.maxY
            )
        }
        else -> {
            val fragment = target as SelectDeviceNewFragment
            // Inflates with the inflater from the fragment and the content layout from its
            // LottieListBinding2.
            EmptyCommonBinding.inflate(
                fragment.layoutInflater,
                (fragment.binding as LottieListBinding2).contentLayout
            )
        }
    }
}
