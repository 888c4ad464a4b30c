/*
 * Binds one price tier to a row: the range label, the amount and the colors depend on whether this
 * tier is the one that matches the current count. On each bind the count comes from
 * currentCountProvider and is matched against allTiers by ObdeZaPriceCalculator.findTierPrice. The
 * highlight only follows a new count when the rows are bound again. Every color, background and
 * border is set on both the hit and the miss branch, so a recycled view never keeps another tier's
 * highlight. Taps go to a TierPriceClickListener that holds this binder and the tier.
 */
package app.buy.price

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import app.util.ObdeZaPriceCalculator
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.TierPriceBean
import com.ld.obdeza.R
import money.MoneyUtils
import ui.binding3.PriceItemBinding

class TierPriceBinder(
    val allTiers: List<TierPriceBean>,
    val currentCountProvider: () -> Int,
    val onTierClick: (TierPriceBean, Int) -> Unit
) : BaseViewBindingAdapter() {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val viewHolder = holder as BindingViewHolder
        val tier = item as TierPriceBean
        val bindingView = viewHolder.viewBinding as PriceItemBinding
        bindingView.run {
            bindTierData(tier)
        }
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return PriceItemBinding.bind(layoutInflater.inflate(R.layout.item_tier_price, parent, false))
    }


    /** 绑定档位数据到View */
    @SuppressLint("SetTextI18n")
    private fun PriceItemBinding.bindTierData(tier: TierPriceBean) {
        val context = rootLayout.context
        // The count is read on every bind instead of being stored, so a rebind always uses the
        // latest count.
        val currentCount = currentCountProvider.invoke()
        val currentTier = ObdeZaPriceCalculator.findTierPrice(currentCount, allTiers)
        // Tiers are matched by their ge and lt bounds rather than by identity, so equal copies of
        // a tier also count as a hit.
        val isHit = currentTier != null && currentTier.ge == tier.ge && currentTier.lt == tier.lt
        val priceValue = MoneyUtils.centsToYuan(tier.price)

        priceView.setLocalCurrencyFollow(true)
        priceView.setAmount(priceValue)

        // 档位区间
        val lt = tier.lt
        // lt is an exclusive upper bound: ge 10 with no lt gives "10≥", ge 0 and lt 5 gives "<5",
        // and ge 5 with lt 10 gives "5~9".
        primaryText.text = when {
            lt == null -> "${tier.ge}≥"
            tier.ge <= 0 -> "<$lt"
            else -> "${tier.ge}~${lt - 1}"
        }

        // 颜色适配（命中档位高亮）
        val priceTextColor = ContextCompat.getColor(
            context, if (isHit) com.ld.common.R.color.color_F14040 else com.ld.common.R.color.color_999999
        )
        // Unit, integer and decimal parts of the amount each get the same color.
        priceView.setUnitColor(priceTextColor)
        priceView.setIntegerColor(priceTextColor)
        priceView.setDecimalColor(priceTextColor)
        secondaryText.setTextColor(
            ContextCompat.getColor(
                context,
                if (isHit) com.ld.common.R.color.color_F14040 else com.ld.common.R.color.color_999999)
        )
        // Bold is set to false on a miss, so a recycled view loses the bold from an earlier hit.
        secondaryText.paint.isFakeBoldText = isHit
        primaryText.setTextColor(
            ContextCompat.getColor(
                context,
                if (isHit) com.ld.common.R.color.color_333333 else com.ld.common.R.color.color_999999)
        )


        // 背景适配（命中高亮，否则透明）
        val bgColor = if (isHit) com.ld.common.R.color.color_tier_hit_bg else android.R.color.transparent
        // On a miss the background and border are transparent rather than left untouched, which
        // clears the highlight on reused views.
        val borderColor = if (isHit) com.ld.common.R.color.color_tier_hit_border else android.R.color.transparent

        rootLayout.helper.setBackgroundColorNormal(ContextCompat.getColor(context, bgColor))
        rootLayout.helper.setBorderColorNormal(ContextCompat.getColor(context, borderColor))

        // 绑定点击事件
        rootLayout.setOnClickListener(TierPriceClickListener(this@TierPriceBinder, tier))
    }
}
