/*
 * Runs two-argument callbacks by kind. Kind 0 drives the resend-code button on the email
 * validation screen from each countdown tick: when resending is allowed the button shows the retry
 * text and is enabled. Otherwise it shows the seconds left and is disabled. Any other kind applies
 * the pay type picked in the recharge dialog: it stores the type and its pay URL, preselects a
 * price, may append a custom-amount entry, and gives the list to the adapter.
 */
package app.callbacks2

import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.common.bean.ApiPayMoneyList
import com.ld.pay.ui.RechargeBalanceDialog
import com.ld.obdeza.activity.ValidateBindEmailActivity
import app.coroutine.disableView
import app.coroutine.enableView

class DialogFunction2(
    @JvmField val owner: Any,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(timeLeft: Any?, canResend: Any?) {
        when (kind) {
            0 -> {
                val activity = owner as ValidateBindEmailActivity
                val seconds = timeLeft as Long
                val allowResend = canResend as Boolean
                if (allowResend) {
                    activity.binding.tvValidateBindObtainCode.text = activity.getString(R.string.retry)
                    activity.binding.tvValidateBindObtainCode.setTextColor(ColorUtils.getColor(R.color.color_FFB83D))
                    activity.binding.tvValidateBindObtainCode.enableView()
                } else {
                    // For example, 30 seconds left shows the retry text followed by "(30s)".
                    activity.binding.tvValidateBindObtainCode.text = activity.getString(R.string.retry) + "(${seconds}s)"
                    activity.binding.tvValidateBindObtainCode.setTextColor(ColorUtils.getColor(R.color.color_c4c4c4))
                    activity.binding.tvValidateBindObtainCode.disableView()
                }
            }
            else -> {
                val dialog = owner as RechargeBalanceDialog
                val isInitial = timeLeft as Boolean
                val typePosition = canResend as Int
                // payTypeList must not be null and typePosition must be in range, or this line
                // throws.
                dialog.selectedPayType = dialog.payTypeList!![typePosition]
                // A null type or URL gives an empty URL. isGooglePay changes only when the type
                // has a name.
                dialog.mViewModel.payUrl = dialog.selectedPayType?.payUrl ?: ""
                dialog.selectedPayType?.name?.let { name ->
                    dialog.mViewModel.isGooglePay = name == "google"
                }
                // Pre-select the first price covering the missing amount, else fall back to the last one.
                var adjusted = false
                val priceList = dialog.selectedPayType?.priceList
                // Every entry is deselected. The first one whose price reaches the shortfall
                // extraFloat - balance goes to updatePriceViews. For example, with extraFloat 10,
                // balance 3 and prices 5, 8, 12, the 8 is chosen.
                priceList?.forEach { info ->
                    info.isSelect = false
                    if (info.price >= dialog.extraFloat - dialog.balance && !adjusted) {
                        dialog.updatePriceViews(info)
                        adjusted = true
                    }
                }
                // If no price covers the shortfall, the last entry is chosen. An empty list
                // selects nothing.
                if (priceList != null && !adjusted && priceList.size > 0) {
                    dialog.updatePriceViews(priceList[priceList.size - 1])
                }
                if (isInitial) {
                    // Append a custom amount entry once when the pay type allows it.
                    val selectedPayType = dialog.selectedPayType
                    if (selectedPayType?.customAmount == 1) {
                        // The check for an existing custom entry keeps a second initial call from
                        // adding it twice.
                        val customPrice = priceList?.firstOrNull { it.isCustomAmount }
                        if (customPrice == null) {
                            priceList?.add(
                                ApiPayMoneyList(
                                    isCustomAmount = true
                                )
                            )
                        }
                    }
                }
                dialog.rechargeAdapter.setList(priceList)
            }
        }
    }
}
