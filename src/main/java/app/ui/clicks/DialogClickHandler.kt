/*
 * Dispatches View clicks for seven owner types, picking the action by kind. Kind 0 runs a
 * lock-tips dialog's callback and then dismisses it, and 1 advances account logout. Kind 2
 * forwards to a grid popup, 3 cancels a device-auth dialog, 4 delegates to a dispatcher, and 5
 * starts a recharge order. Every other value opens a wallet help dialog. The owner is typed Any
 * and cast inside each branch, so a kind paired with the wrong owner throws ClassCastException on
 * the first click. The handler keeps no state of its own and reads everything from the owner at
 * click time.
 */
package app.ui.clicks

import android.view.View
import app.click2.ClickDebounceUtils
import app.device3.AccountViewModel
import app.dispatch.CallbackDispatcher3
import app.wallet2.WalletPageTracker
import app.pay3.HelpDialogListener
import com.facebook.login.DeviceAuthDialog
import com.ld.common.R
import com.ld.common.ui.SelectDialog
import com.ld.mine.activity.AccountLogoutActivity
import com.ld.mine.dialog.ScreenLockTipsDialog
import com.ld.mine.fragment.AccountLogoutFragment2
import com.ld.pay.ui.RechargeBalanceDialog
import com.ld.pay.ui.WalletActivity
import com.ld.obdeza.pop.SyncGridViewPopup
import com.ld.pay.R as PayR

// Shared click listener; kind selects which owner and action apply.
class DialogClickHandler(
    val owner: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = owner as ScreenLockTipsDialog
                val callback = dialog.clickCallback
                // The callback is optional; the dialog is dismissed whether or not one is set.
                if (callback != null) {
                    callback.invoke()
                }
                dialog.dismissSafely()
            }
            1 -> {
                val fragment = owner as AccountLogoutFragment2
                // The button is disabled briefly to absorb double taps before the condition check.
                ClickDebounceUtils.disableBriefly(view)
                val logoutCondition = (fragment.viewModel as AccountViewModel).logoutCondition.value
                val checkWallet = logoutCondition != null && logoutCondition.checkWallet
                val checkDevice = logoutCondition != null && logoutCondition.checkDevice
                // Both the wallet and device checks must be true to continue; a null
                // logoutCondition counts as both false, so the click then does nothing.
                if (!checkWallet || !checkDevice) return
                // requireActivity throws when the fragment is detached; the catch turns that into
                // null, and the type check below then skips the step.
                val activity = try {
                    fragment.requireActivity()
                } catch (e: Exception) {
                    null
                }
                if (activity is AccountLogoutActivity) {
                    activity.toNextStep()
                }
            }
            2 -> {
                SyncGridViewPopup.onFiveSpanClick(owner as SyncGridViewPopup, view)
            }
            3 -> {
                // The cancel button: onCancel is protected in the SDK, so it is reached by reflection.
                DeviceAuthDialog::class.java.getDeclaredMethod("onCancel")
                    .apply { isAccessible = true }.invoke(owner as DeviceAuthDialog)
            }
            4 -> {
                (owner as CallbackDispatcher3).invoke(view)
            }
            5 -> {
                val dialog = owner as RechargeBalanceDialog
                // A one-second disable guards against repeated taps creating several orders.
                ClickDebounceUtils.disableFor(view, 1000L)
                // Takes the first price entry flagged isSelect; with no pay type, no price list or
                // no selected entry, the click does nothing.
                val selectedProduct = dialog.selectedPayType?.priceList?.firstOrNull { it.isSelect }
                if (selectedProduct != null) {
                    // A fixed-price entry creates an order right away. A custom-amount entry opens
                    // the input dialog instead and leaves the view model untouched.
                    if (!selectedProduct.isCustomAmount) {
                        dialog.showLoadingDialog()
                        // The view model fields are filled before createOrder so the order uses
                        // the selected product; gatewayOrderId is set from the product id and then
                        // read back as the order number.
                        dialog.mViewModel.payType = selectedProduct.productId
                        dialog.mViewModel.productName = selectedProduct.name
                        dialog.mViewModel.gatewayOrderId = selectedProduct.id
                        dialog.mViewModel.selectedDiscount = selectedProduct.quantity
                        val currencySymbol = selectedProduct.currency
                        val orderNo = dialog.mViewModel.gatewayOrderId
                        val currencyCode = dialog.selectedPayType?.id ?: ""
                        val walletName = dialog.selectedPayType?.name
                        dialog.mViewModel.createOrder(orderNo, currencyCode, "", walletName, null)
                    } else {
                        dialog.showInputDialog()
                    }
                }
            }
            else -> {
                val activity = owner as WalletActivity
                // The help page view is reported before the dialog is built and shown.
                WalletPageTracker.reportPageView("help")
                val dialog = SelectDialog().apply {
                    showIcon = false
                    title = activity.getString(R.string.radio_help)
                    content = activity.getString(PayR.string.wallet_recharge_tips)
                    rightText = activity.getString(com.ld.common.R.string.contact_us)
                    leftText = activity.getString(com.ld.common.R.string.close)
                    // The right-button listener receives both the dialog itself and the activity.
                    rightClickListener = HelpDialogListener(this, activity)
                }
                // Shown through the activity's fragment manager under the activity's TAG.
                dialog.show(activity.getSupportFragmentManager(), activity.TAG)
            }
        }
    }
}
