/*
 * Binds each Google payment option row. It inflates the item layout, shows the logo and name, and
 * highlights the border when the option's first support entry is selected. It then shows a price,
 * an optional additional-fee line, and a renew text built from that entry's total price minus the
 * order's combined balance. Only the first support entry is ever read. Clicks go to
 * OrderClickListener with kind 0, this adapter and that entry. The payload overload only logs, so
 * partial rebinds leave the row as it was.
 */
package app.dispatch

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.coroutine.hideView
import app.coroutine.showView
import app.image.loadImage
import app.log.ServiceLocator
import app.ui.adapter.BaseViewBindingAdapter
import app.util.GooglePriceProvider
import com.blankj.utilcode.util.ColorUtils
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.comm.api.bean.PayOrderInfo
import com.ld.comm.api.bean.wallet.SimpleGooglePayment
import com.ld.common.R
import money.MoneyUtils
import ui.binding3.PriceItemBinding2
import java.math.BigDecimal

class GooglePaymentAdapter(val payInfo: PayOrderInfo) : BaseViewBindingAdapter() {

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        return PriceItemBinding2.bind(
            inflater.inflate(
                com.ld.obdeza.R.layout.item_list_pop_payment_google,
                parent,
                false
            )
        )
    }

    override fun convert(
        holder: BaseViewHolder,
        item: Any
    ) {
        @Suppress("UNCHECKED_CAST")
        val bindingHolder = holder as BaseViewBindingAdapter.BindingViewHolder
        val payment = item as SimpleGooglePayment
        val viewBinding = bindingHolder.viewBinding as PriceItemBinding2
        val icon = payment.icon
        val logoView = viewBinding.ivLogo
        val extraWalletView = viewBinding.tvExtraWallet
        val rootView = viewBinding.root
        val additionalView = viewBinding.tvAdditional
        val priceTotal = viewBinding.priceTotal

        loadImage(icon, logoView)
        viewBinding.tvName.text = payment.name

        // This is null when support is null or empty, and every later read of it then falls back
        // to null or a default.
        val id = payment.support?.firstOrNull()
        val border = rootView.helper
        if (id?.isSelect == true) {
            border.setBorderColorNormal(ColorUtils.getColor(R.color.color_FFB83D))
        } else {
            border.setBorderColorNormal(ColorUtils.getColor(R.color.color_EBEBEB))
        }

        // 尝试从 Google Play 获取实时价格，失败时降级到服务器返回的 localAmount
        val localPrice = GooglePriceProvider.getCachedPrice(id?.productId)
        // A missing or unparseable localAmount becomes zero.
        val localAmount = id?.localAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        if (localPrice != null) {
            // A cached store price takes precedence over the server amount and currency.
            priceTotal.setAmount(localPrice.currencyCode, localPrice.displayValue())
        } else {
            priceTotal.setAmount(id?.localCurrencyUnit ?: "", localAmount)
        }

        // A missing combined balance counts as zero, so priceBySelf then equals the total price.
        val deduction = MoneyUtils.centsToYuan(payInfo.combineOrderBalance ?: BigDecimal.ZERO)
        val priceDiff = payment.support?.firstOrNull()?.totalPrice
        // With no support entry, priceDiff is null, priceBySelf stays null and the extra wallet
        // line is hidden.
        val priceBySelf = priceDiff?.minus(deduction)

        additionalView.setText(context.getString(R.string.buy_fee_info, "${id?.localCurrencyUnit}${id?.localAdditionalFee}"))
        priceTotal.showView()
        when {
            // The fee line is shown only when the fee is non-empty and parses above zero.
            // Otherwise it is hidden, which also resets a recycled row.
            !id?.localAdditionalFee.isNullOrEmpty() && MoneyUtils.parseAmount(id?.localAdditionalFee) > BigDecimal.ZERO -> {
                additionalView.showView()
            }

            else -> {
                additionalView.hideView()
            }
        }

        rootView.setOnClickListener(OrderClickListener(0, this, id))

        // Both amounts are written with a fixed "US$" prefix rather than the entry's currency
        // unit.
        val fullText = context.getString(
            R.string.device_google_renew,
            "US$${priceDiff}",
            "US$${priceBySelf}"
        )

        val priceToBuy = SpannableString(fullText)

        val priceDiff1 = "US$${priceDiff}"
        val priceBySelf1 = "US$${priceBySelf}"
        // indexOf finds the first occurrence. If both amounts render the same, for example a total
        // of 10 with no deduction giving "US$10" twice, both spans cover the same range.
        val startIndex = fullText.indexOf(priceDiff1)
        if (startIndex != -1) {
            priceToBuy.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF9900)),
                startIndex,
                startIndex + priceDiff1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val startIndex1 = fullText.indexOf(priceBySelf1)
        if (startIndex1 != -1) {
            priceToBuy.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF9900)),
                startIndex1,
                startIndex1 + priceBySelf1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The view is hidden for a missing or zero amount and shown otherwise, so a recycled holder
        // is always reset.
        if (priceBySelf == null || priceBySelf.toDouble() == 0.0) {
            extraWalletView.hideView()
        } else {
            extraWalletView.showView()
        }
        // The text is assigned even when the view is hidden.
        extraWalletView.text = priceToBuy
    }

    override fun convert(
        holder: BaseViewHolder,
        item: Any,
        payloads: List<Any>
    ) {
        // The payloads are only logged, and the row is not rebound.
        ServiceLocator.log("wtf??? innerGradeAdapter:$payloads")
    }
}
