/*
 * Fills one auto-renew plan card from an ObdeZaPriceBean inside a view-binding list adapter.
 * convert picks one of three price sources in a fixed order: the localized info built by
 * PriceFormatter, a US$ amount for auto-renew plans that lack localized info, or the app's
 * local-currency display. The daily price, the struck-out original price and whether that line is
 * shown all follow the same choice. The card is then styled by the bean's isCheck flag, and an
 * exposure is reported to PurchaseTracker. onCreateViewBinding builds the ProductBinding whose
 * views convert reads, so it must have run for the holder first.
 */
package app.buy.price

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.coroutine.invisibleView
import app.coroutine.showView
import app.device2.PurchaseTracker
import app.ui.adapter.BaseViewBindingAdapter
import app.util.CurrencyConfig
import com.blankj.utilcode.util.ColorUtils
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.comm.api.bean.wallet.BigDecimal_100 as bigDecimal_100
import com.ld.common.R
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.ui.PriceCurrencyView
import com.ld.common.ui.view.AutoFitTextHelper
import com.ld.common.ui.view.DrawLineTextView
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RTextView
import money.MoneyUtils
import java.math.BigDecimal
import java.math.RoundingMode
import support.ViewFinder
import ui.binding3.ProductBinding

/**
 * Binds one auto-renew price card per ObdeZaPriceBean, choosing between a store-localized price,
 * a US$ fallback and the app's local-currency conversion.
 */
class AutoRenewPriceAdapter : BaseViewBindingAdapter() {

    /**
     * Binds one list row; both casts throw ClassCastException if the adapter is given a holder or
     * item of another type.
     */
    override fun convert(holder: BaseViewHolder, data: Any) {
        holder as BindingViewHolder
        data as ObdeZaPriceBean
        val binding = holder.viewBinding as ProductBinding
        val type = data
        val priceFlRoot = binding.container
        val rtvDailyPrice = binding.firstText
        val tvDiscountFlag = binding.secondText
        val tvPrice = binding.priceView
        val tvPriceName = binding.titleText
        val lineText = binding.lineText
        // The tag check attaches the auto-fit listener only once per view, so a recycled row does
        // not get a second listener on every bind.
        if (lineText.getTag(R.id.afit_helper_tag) !is AutoFitTextHelper.AutoFitListener) {
            lineText.setTag(
                R.id.afit_helper_tag,
                AutoFitTextHelper.AutoFitListener(lineText, 0f)
            )
        }
        tvPriceName.text = type.showPriceName
        // A positive firstDiscountDollar switches the headline to the first-period price; zero or
        // negative keeps the regular priceDollar.
        val showFirstPrice = type.firstDiscountDollar > BigDecimal.ZERO
        val firstPrice = if (showFirstPrice) {
            type.firstPriceDollar
        } else {
            type.priceDollar
        }
        val localPriceInfo = PriceFormatter.extractGoogleLocalPrice(type)
        // The US$ fallback needs both conditions: no localized price info and an auto-renew plan.
        // Any other plan without localized info falls to the local-currency branch.
        val useFallbackDollarPrice = localPriceInfo == null && type.isAutoRenew
        val subsPriceInfo = PriceFormatter.buildPriceInfo(localPriceInfo, type.priceDuration)
        // Branch order matters: formatted localized info wins even for auto-renew plans, and only
        // then is the US$ fallback tried.
        when {
            subsPriceInfo != null -> {
                tvPrice.setLocalCurrencyFollow(false)
                tvPrice.setAmount(subsPriceInfo.currencyCode, subsPriceInfo.mainValue)
            }

            useFallbackDollarPrice -> {
                tvPrice.setLocalCurrencyFollow(false)
                tvPrice.setAmount("US$", firstPrice)
            }

            else -> {
                tvPrice.setLocalCurrencyFollow(true)
                tvPrice.setAmount(firstPrice)
            }
        }
        // The daily text follows the same three-way precedence as the headline price, so the two
        // lines always come from the same source.
        val dailyText = when {
            subsPriceInfo != null -> subsPriceInfo.dailyText
            useFallbackDollarPrice -> PriceFormatter.formatDailyPrice(type)
            else -> type.dailyPriceDisplay
        }
        PriceFormatter.bindDailyPrice(
            rtvDailyPrice,
            dailyText,
            type.priceDuration,
            context
        )
        // The original price is formatted only when no localized info exists. It is the
        // originalPrice float divided by bigDecimal_100 with HALF_EVEN rounding, and it is
        // prefixed either with US$ or with the configured currency symbol (US$ when that is null).
        if (localPriceInfo == null) {
            val originDollar = MoneyUtils.formatAbsolute(
                MoneyUtils.fromFloat(type.originalPrice)
                    .divide(bigDecimal_100, RoundingMode.HALF_EVEN)
            )
            val originPriceText = if (useFallbackDollarPrice) {
                "US\$${originDollar}"
            } else {
                "${CurrencyConfig.currencySymbol() ?: "US$"}${
                    CurrencyConfig.formatAmount(
                        MoneyUtils.fromFloat(type.originalPrice)
                            .divide(bigDecimal_100, RoundingMode.HALF_EVEN)
                    )
                }"
            }
            lineText.text = originPriceText
        }
        // With localized info, the strike line hides only when no strikeText exists. Otherwise it
        // hides unless the original dollar price exceeds the shown price; for example, 9.99
        // against 4.99 is shown, while 4.99 against 4.99 is hidden.
        val goneDiscount = if (subsPriceInfo != null) {
            subsPriceInfo.strikeText == null
        } else {
            type.originPriceDollar <= firstPrice
        }
        // Applied after the fallback text so a localized strike price always overrides it.
        if (subsPriceInfo?.strikeText != null) {
            lineText.text = subsPriceInfo.strikeText
        }
        holder.setGone(lineText.id, goneDiscount)
        // Each branch sets every color and typeface it touches, so a recycled row never keeps the
        // selected or unselected look of the item it last showed.
        if (type.isCheck) {
            tvDiscountFlag.helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_FF7530))
            tvDiscountFlag.setTextColor(ColorUtils.getColor(R.color.white))
            priceFlRoot.helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.white))
            priceFlRoot.helper.setBorderColorNormal(ColorUtils.getColor(R.color.color_FFB83D))
            rtvDailyPrice.setTextColor(ColorUtils.getColor(R.color.color_27201C))
            tvPriceName.typeface = Typeface.DEFAULT_BOLD
            rtvDailyPrice.typeface = Typeface.DEFAULT_BOLD
        } else {
            tvDiscountFlag.helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_FFE4CC))
            tvDiscountFlag.setTextColor(ColorUtils.getColor(R.color.color_FFB83D))
            priceFlRoot.helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_F7F6F5))
            priceFlRoot.helper.setBorderColorNormal(ColorUtils.getColor(R.color.color_F7F6F5))
            rtvDailyPrice.setTextColor(ColorUtils.getColor(R.color.color_999999))
            tvPriceName.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            rtvDailyPrice.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }

        // The discount flag appears exactly when the first-period price is in use.
        if (showFirstPrice) {
            tvDiscountFlag.showView()
        } else {
            tvDiscountFlag.invisibleView()
        }
        // Runs on every bind, so an item scrolled back into view is reported again with its
        // current adapter position.
        PurchaseTracker.trackPackageExposure(type, holder.bindingAdapterPosition)
    }

    /**
     * Each lookup reassigns id before searching, so on failure id still holds the first view that
     * could not be found.
     */
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val rootView = layoutInflater.inflate(com.ld.obdeza.R.layout.item_child_buy_automatic, parent, false)
        var id = com.ld.obdeza.R.id.rl_container
        val rlContainer = ViewFinder.findChildViewById<RConstraintLayout>(id, rootView)
        if (rlContainer != null) {
            id = com.ld.obdeza.R.id.rtv_daily_price
            val rtvDailyPrice = ViewFinder.findChildViewById<RTextView>(id, rootView)
            if (rtvDailyPrice != null) {
                id = com.ld.obdeza.R.id.tv_discount_flag
                val tvDiscountFlag = ViewFinder.findChildViewById<RTextView>(id, rootView)
                if (tvDiscountFlag != null) {
                    id = com.ld.obdeza.R.id.tv_origin_price
                    val tvOriginPrice = ViewFinder.findChildViewById<DrawLineTextView>(id, rootView)
                    if (tvOriginPrice != null) {
                        id = com.ld.obdeza.R.id.tv_price
                        val tvPrice = ViewFinder.findChildViewById<PriceCurrencyView>(id, rootView)
                        if (tvPrice != null) {
                            id = com.ld.obdeza.R.id.tv_price_name
                            val tvPriceName = ViewFinder.findChildViewById<AppCompatTextView>(id, rootView)
                            if (tvPriceName != null) {
                                id = com.ld.obdeza.R.id.v_helper
                                val view = ViewFinder.findChildViewById<View>(id, rootView)
                                if (view != null) {
                                    return ProductBinding(
                                        rootView as ConstraintLayout,
                                        rlContainer,
                                        rtvDailyPrice,
                                        tvDiscountFlag,
                                        tvOriginPrice,
                                        tvPrice,
                                        tvPriceName,
                                        view
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message names that missing view's
        // resource.
        throw java.lang.NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

}
