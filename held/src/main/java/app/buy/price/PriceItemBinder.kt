/*
 * Binds one price package bean into a price detail card. It fills the package name and shows the
 * first-charge price when a first discount exists, or else the current price. The original price
 * is shown only when it is above the shown price. The card and flag colors switch on the checked
 * state. Every bind reports the bean and its position to purchase tracking.
 */
package app.buy.price

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.coroutine.invisibleView
import app.coroutine.showView
import app.device2.PurchaseTracker
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import app.util.CurrencyConfig
import com.blankj.utilcode.util.ColorUtils
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.comm.api.bean.wallet.BigDecimal_100
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.ui.view.AutoFitTextHelper
import money.MoneyUtils
import ui.binding3.PriceDetailBinding
import java.math.BigDecimal
import java.math.RoundingMode

class PriceItemBinder : BaseViewBindingAdapter() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ): ViewBinding {
        return PriceDetailBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(
        holder: BaseViewHolder, item: Any
    ) {
        val vh = holder as BindingViewHolder
        val bean = item as ObdeZaPriceBean
        val binding = vh.viewBinding as PriceDetailBinding
        
        val tvOriginPrice = binding.tvOriginPrice
        val priceView = binding.priceView
        val clContainer = binding.cardLayout
        val tvDiscountFlag = binding.tvDiscountFlag
        
        // 为原价控件挂上 AutoFitTextHelper，已挂过则跳过
        val helperTag = com.ld.common.R.id.afit_helper_tag
        // Holders are recycled, so the tag check attaches a helper only once per TextView instead
        // of creating a new one on each bind.
        if (tvOriginPrice.getTag(helperTag) as? AutoFitTextHelper.Helper == null) {
            tvOriginPrice.setTag(helperTag, AutoFitTextHelper.Helper(tvOriginPrice, 0f))
        }

        binding.valueText.text = bean.showPriceName

        // 有首充优惠时显示首充价，否则显示现价
        val hasFirstDiscount = bean.firstDiscountDollar > BigDecimal.ZERO
        // For example, a firstDiscountDollar of 1 is above zero, so firstPriceDollar is displayed.
        // A value of zero or less falls back to priceDollar.
        val displayPriceDollar = if (hasFirstDiscount) bean.firstPriceDollar else bean.priceDollar
        priceView.localCurrencyFollow = true
        priceView.setAmount(displayPriceDollar)
        // This is true when the original is at most the shown price, for example an original of 5
        // and a shown price of 5. In that case the original-price view is made gone by setGone.
        val hasDiscount = bean.originPriceDollar <= displayPriceDollar
        // 原价除以 100 后加上货币符号显示，没有货币符号时用 US$
        tvOriginPrice.text =
            (CurrencyConfig.currencySymbol() ?: "US$") + CurrencyConfig.formatAmount(
                MoneyUtils.fromFloat(bean.originalPrice)
                    .divide(BigDecimal_100, RoundingMode.HALF_EVEN)
            )

        vh.setGone(tvOriginPrice.id, hasDiscount)
        // Both branches set the flag background, the flag text color, and the card background and
        // border. A recycled card therefore never keeps the previous item's colors.
        if (bean.isCheck) {
            tvDiscountFlag.helper.setBackgroundColorNormal(ColorUtils.getColor(com.ld.common.R.color.color_FF7530))
            tvDiscountFlag.setTextColor(ColorUtils.getColor(com.ld.common.R.color.white))
            clContainer.helper.setBackgroundColorNormal(ColorUtils.getColor(com.ld.common.R.color.white))
            clContainer.helper.setBorderColorNormal(ColorUtils.getColor(com.ld.common.R.color.color_FFB83D))
        } else {
            tvDiscountFlag.helper.setBackgroundColorNormal(ColorUtils.getColor(com.ld.common.R.color.color_FFE4CC))
            tvDiscountFlag.setTextColor(ColorUtils.getColor(com.ld.common.R.color.color_FFB83D))
            clContainer.helper.setBackgroundColorNormal(ColorUtils.getColor(com.ld.common.R.color.color_F7F6F5))
            clContainer.helper.setBorderColorNormal(ColorUtils.getColor(com.ld.common.R.color.color_F7F6F5))
        }

        (if (hasFirstDiscount) {
            tvDiscountFlag.showView()
        } else {
            tvDiscountFlag.invisibleView()
        })

        // This runs on every bind, so a package can be reported again when it is rebound or
        // scrolled back into view.
        PurchaseTracker.trackPackageExposure(bean, vh.bindingAdapterPosition)
    }
}
