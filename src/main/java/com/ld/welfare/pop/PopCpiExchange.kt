/*
 * Center popup that reports the outcome of a diamond exchange. onCreate binds the three-text
 * layout, makes the right text the confirm button and fills both texts from result.code. Code 0
 * shows success with the usable diamond count and reward name, -11 to -14 each pick a specific
 * failure reason, and any other code shows a general failure. Confirming dismisses the pop and,
 * only after a success, posts on the "event_exc_exchange_complete" LiveEventBus channel so
 * listeners refresh the balance. show builds it with XPopup from an anchor view's context.
 */
package com.ld.welfare.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import app.bootstrap.ResourceStrings
import app.log.ServiceLocator
import app.ui.ThreeTextBinding

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R as CommonR
import com.ld.welfare.R
import com.ld.welfare.bean.KocReward
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

import me.kang.engine.http.Result

@SuppressLint("ViewConstructor")
class PopCpiExchange(
    context: Context,
    private val result: Result<KocReward>
) : CenterPopupView(context) {
    /**
     * Null until onCreate binds the layout; showResultView uses safe calls, so texts are silently
     * skipped if it is null.
     */
    private var popBinding: ThreeTextBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_welfare_exchange
    }

    override fun onCreate() {
        super.onCreate()
        val binding = ThreeTextBinding.bind(popupImplView)
        popBinding = binding
        // Inside this lambda, this is the pop, so the static handler receives the popup together
        // with the clicked view.
        binding.rightText.setOnClickListener { onConfirmClick(this, it) }
        // Must follow the assignment of popBinding above, otherwise every text update is skipped.
        showResultView(result)
    }

    private fun showResultView(result: Result<KocReward>) {
        when (result.code) {
            0 -> {
                popBinding?.leftText?.text = ResourceStrings.getString(
                    CommonR.string.cpi_diamond_exchange_success
                )
                // result.data is nullable, so either format argument may be passed as null.
                popBinding?.rightText?.text = ResourceStrings.getString(
                    CommonR.string.cpi_diamond_exchange_num,
                    result.data?.usableDiamond,
                    result.data?.rewardName
                )
            }

            -11 -> {
                popBinding?.leftText?.text = ResourceStrings.getString(
                    CommonR.string.cpi_diamond_exchange_fail
                )
                popBinding?.rightText?.text = ResourceStrings.getString(
                    CommonR.string.wel_koc_unmatch
                )
            }

            -12 -> {
                popBinding?.leftText?.text = ResourceStrings.getString(
                    CommonR.string.cpi_diamond_exchange_fail
                )
                popBinding?.rightText?.text = ResourceStrings.getString(
                    CommonR.string.wel_koc_exchanged
                )
            }

            -13 -> {
                popBinding?.leftText?.text = ResourceStrings.getString(
                    CommonR.string.cpi_diamond_exchange_fail
                )
                popBinding?.rightText?.text = ResourceStrings.getString(
                    CommonR.string.wel_koc_out_of_stock
                )
            }

            -14 -> {
                popBinding?.leftText?.text = ResourceStrings.getString(
                    CommonR.string.cpi_diamond_exchange_fail
                )
                popBinding?.rightText?.text = ResourceStrings.getString(
                    CommonR.string.wel_koc_overdue
                )
            }

            else -> {
                popBinding?.leftText?.text = ResourceStrings.getString(
                    CommonR.string.cpi_diamond_exchange_fail
                )
                popBinding?.rightText?.text = ResourceStrings.getString(
                    CommonR.string.cpi_diamond_exchange_fail_common
                )
            }
        }
    }

    companion object {
        /** Closes the pop whatever the result was. */
        @JvmStatic
        fun onConfirmClick(pop: PopCpiExchange, view: View) {
            pop.dismissWith {
                // The code is checked again inside the dismiss callback, so a failed exchange only
                // closes the pop.
                if (pop.result.code == 0) {
                    LiveEventBus.get("event_exc_exchange_complete", Any::class.java).post(0)
                    ServiceLocator.log(null, "通知刷新余额")
                }
            }
        }

        /** Shows the exchange result popup in the window of [anchor]. */
        @JvmStatic
        fun show(anchor: View, result: Result<KocReward>) {
            // The anchor's context is used for both the builder and the popup itself.
            XPopup.Builder(anchor.context)
                .asCustom(PopCpiExchange(anchor.context, result))
                .show()
        }
    }
}
