package app.dispatch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.viewbinding.ViewBinding
import app.coroutine.hideView
import app.coroutine.showView
import app.image.loadImage
import app.log.ServiceLocator
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import com.blankj.utilcode.util.ColorUtils
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.comm.api.bean.wallet.SimpleGooglePayment
import com.ld.comm.api.bean.wallet.ThirdGrades
import com.ld.common.ui.PriceCurrencyView
import com.ld.obdeza.R
import com.ld.obdeza.pop.PaymentAdapter
import com.ruffian.library.widget.RConstraintLayout
import money.MoneyUtils
import support.ViewFinder
import ui.binding3.PriceCardBinding
import java.math.BigDecimal
import java.math.RoundingMode
import com.ld.common.R as CommonR

class PaymentOtherBinder : BaseViewBindingAdapter() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = layoutInflater.inflate(R.layout.item_list_pop_payment_other, parent, false)
        var id = R.id.barrier
        // The barrier is checked only for presence and is not passed to the binding; a missing one
        // still fails inflation.
        if ((ViewFinder.findChildViewById(id, view) as Barrier?) != null) {
            // The root doubles as innerRoot, so it must be an RConstraintLayout for the border
            // helper used in bind.
            val innerRoot = view as RConstraintLayout
            // Each lookup first stores its id in id, so the exception below names the first view
            // that was missing.
            id = R.id.iv_icon
            val ivIcon = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
            if (ivIcon != null) {
                id = R.id.price_total
                val priceTotal = ViewFinder.findChildViewById(id, view) as PriceCurrencyView?
                if (priceTotal != null) {
                    id = R.id.tv_additional
                    val tvAdditional = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                    if (tvAdditional != null) {
                        id = R.id.tv_pay_name
                        val tvPayName = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                        if (tvPayName != null) {
                            return PriceCardBinding(innerRoot, innerRoot, ivIcon, priceTotal, tvAdditional, tvPayName)
                        }
                    }
                }
            }
        }
        // Reached when any required child is absent; id then holds that child's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Fills one payment row; local currency fields win over the base ones when both unit and value
     * are present.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        val h = holder as BindingViewHolder
        val data = item as ThirdGrades
        val binding = h.viewBinding as PriceCardBinding

        val icon = data.icon
        val ivIcon = binding.iconView
        val innerRoot = binding.innerRoot
        val priceTotal = binding.priceView
        val tvAdditional = binding.labelText

        loadImage(icon, ivIcon)
        binding.valueText.text = data.name

        // Local price needs both a unit and an amount; with either empty the base decimalAmount is
        // shown instead.
        if (!data.localCurrencyUnit.isNullOrEmpty() && !data.localAmount.isNullOrEmpty()) {
            priceTotal.setAmount(
                data.localCurrencyUnit!!,
                MoneyUtils.parseAmount(data.localAmount)
            )
        } else {
            // A null decimal shows as zero, and the value is cut to two places without rounding
            // up, e.g. 3.199 shows as 3.19.
            priceTotal.setAmount(
                data.currencyUnit ?: "",
                (data.decimalAmount ?: BigDecimal.ZERO)
                    .setScale(2, RoundingMode.DOWN)
            )
        }

        // The fee text follows the same preference as the price, falling back to countryUnit plus
        // commission.
        if (!data.localCurrencyUnit.isNullOrEmpty() && !data.localAdditionalFee.isNullOrEmpty()) {

            tvAdditional.text = context
                .getString(CommonR.string.buy_fee_info,
                    data.localCurrencyUnit + " " + MoneyUtils.parseAmount(data.localAdditionalFee)
                )

        } else {
            tvAdditional.text = context
                .getString(
                    CommonR.string.buy_fee_info,
                    data.countryUnit + " " + data.commission
                )
        }


        // The label is shown only for a local fee that parses above zero; a fee that fails to
        // parse counts as zero, so text set from commission alone stays hidden.
        if (!data.localAdditionalFee.isNullOrEmpty() &&
            (data.localAdditionalFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO) > BigDecimal.ZERO
        ) {
            tvAdditional.showView()
        } else {
            tvAdditional.hideView()
        }

        ServiceLocator.logBusinessLdap(
            "data:" + data.name + " additionalfee:" + data.localAdditionalFee + ", " + data.localCurrencyUnit
        )

        // The selected row gets the highlighted border and every other row the neutral one, so
        // each rebind resets stale colours.
        if (data.isSelect) {
            innerRoot.helper.setBorderColorNormal(
                ColorUtils.getColor(
                    CommonR.color.color_FF9900
                )
            )
        } else {
            innerRoot.helper.setBorderColorNormal(
                ColorUtils.getColor(
                    CommonR.color.color_EBEBEB
                )
            )
        }
    }

    /**
     * Makes the clicked grade the only selected one, clears any Google Pay selection, then reports
     * the click.
     */
    override fun onItemClick(holder: BaseViewHolder, view: View, item: Any, position: Int) {
        val h = holder as BindingViewHolder
        val data = item as ThirdGrades
        super.onItemClick(h, view, data, position)

        if (adapter.data.isEmpty()) {
            return
        }
        // Compares with ==, so if ThirdGrades uses value equality, equal copies are all marked
        // selected; items of other types are skipped.
        for (i in 0 until adapter.data.size) {
            (adapter.data.getOrNull(i) as? ThirdGrades)?.let {

                if (data == it) {
                    it.isSelect = true
                } else {
                    it.isSelect = false
                }

            }
        }

        // 清除google pay支持
        (adapter as? PaymentAdapter)?.let { innerGradeAdapt ->
            val allData = adapter
            // The listener runs even when no Google payment row exists, receiving whatever index
            // was returned.
            innerGradeAdapt.findGooglePaymentPosition().let { (success, index) ->

                if (success) {
                    ServiceLocator.logBusinessLdap("wtf??? innerGradeAdapt, send clear payload")

                    (innerGradeAdapt.data.getOrNull(index) as? SimpleGooglePayment)?.support?.forEach {
                        it.isSelect = false
                    }
                }

                innerGradeAdapt.itemClickListener?.onThirdItemClick(
                    allData,
                    data,
                    index
                )
            }
        }
        // A full refresh is needed because selection changed on several rows, not only the clicked
        // one.
        adapter.notifyDataSetChanged()
    }
}
