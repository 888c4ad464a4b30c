/*
 * Binds one price-plan card in the purchase list. It reads size settings from the enclosing
 * adapter and chooses one of three ways to show the price: a Google Play localized price, a US
 * dollar fallback, or an amount that follows the local currency. It then styles the card for one
 * of three states: newbie plan (priceType 2), selected, or unselected. A few views are reset
 * before the state branches, because each branch only shows or hides what it needs. Work posted to
 * rootLayout runs ItemSizeUpdater after layout, GuideImageTarget receives the corner icon load,
 * and each bind reports exposure when reportExposure is true.
 */
package app.buy.price

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import views.hideView
import app.coroutine.invisibleView
import app.coroutine.parseColorOrTransparent
import views.showView
import app.device2.PurchaseTracker
import icon.IconLoader
import app.log.ServiceLocator
import androidx.viewbinding.ViewBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import app.util.CurrencyConfig
import com.blankj.utilcode.util.ColorUtils
import com.bumptech.glide.Glide
import com.ld.comm.api.bean.wallet.BigDecimal_100
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.ui.view.AutoFitTextHelper
import com.ld.obdeza.R
import com.ld.common.R as CommonR
import com.ld.obdeza.adapter.Item2InnerReleaseAdapter
import money.formatAbsolute
import money.normalizeAmount
import ui.binding3.ProductPriceBinding
import java.math.BigDecimal
import java.math.RoundingMode
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 购买页混合列表中的价格条目绑定器，视图为 item_buy_prices_mix.xml（[ProductPriceBinding]）。
 *
 * 按新手套餐 / 选中 / 未选中三种状态设置卡片背景、描边、文字颜色和角标，
 * 并按 Google Play 本地化定价或美元价格展示当前价、原价与每日价格。
 *
 * @param reportExposure 为 true 时在绑定后上报套餐曝光
 */
class PriceMixBinder(val reportExposure: Boolean) : BaseViewBindingAdapter() {

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        // attachToParent is false because the RecyclerView adds the item view to the parent
        // itself; attaching here would add it twice.
        return ProductPriceBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The cast throws ClassCastException if the holder was not created by
        // BaseViewBindingAdapter, so holder.viewBinding is only reachable after it succeeds.
        holder as BindingViewHolder
        val data = item as ObdeZaPriceBean
        val binding = holder.viewBinding as ProductPriceBinding
        // The safe cast yields null when the outer adapter is of another type, and each size
        // setting below then falls back to 0.
        val adapter = adapter as? Item2InnerReleaseAdapter
        val strikePriceText = binding.tvOriginPrice
        val rootLayout = binding.root
        val firstIcon = binding.ivCornerMarker
        val nameText = binding.tvNewbieFreeClaim
        val thirdIcon = binding.ivNewbieDeco
        val secondIcon = binding.ivIncLogo
        val primaryLabel = binding.rtvDailyPrice
        val cardImage = binding.rtvAutoBg
        val discountText = binding.tvPriceName
        val priceView = binding.tvPrice
        val secondaryLabel = binding.tvDiscountFlag
        val cardLayout = binding.rlContainer

        AutoFitTextHelper.attachAutoFit(strikePriceText)
        AutoFitTextHelper.attachAutoFit(discountText)

        // 从外层适配器读取布局参数，没有外层适配器时均为 0
        val lastClickTime = adapter?.lastClickTime ?: 0L
        // As used below, spanCount becomes the root's minimum height, selectedCount the card's
        // minimum height, and maxSelect the card width in pixels; a value of 0 leaves that
        // constraint unset.
        val threeDItemHeight = adapter?.spanCount ?: 0
        val itemHeightPx = adapter?.selectedCount ?: 0
        val density = context.resources.displayMetrics.density // DPI密度（用于px/dp换算）
        val itemWidth = adapter?.maxSelect ?: 0

        // 设置列表项高度和卡片宽度（根据布局配置动态计算）
        rootLayout.minimumHeight = threeDItemHeight
        // Reassigning layoutParams, rather than only mutating them, makes the view request a new
        // layout; the 0.5 vertical bias centres the wrap-content card vertically.
        cardLayout.layoutParams = (cardLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            verticalBias = 0.5f
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            if (itemHeightPx > 0) {
                matchConstraintMinHeight = itemHeightPx // 最小高度约束
            }
        }
        // Example: with maxSelect 150 px and density 2.0, the width is raised to 200 px and the
        // price text may use 200 − 32 = 168 px.
        if (itemWidth > 0) {
            // 卡片宽度最终值不小于 100dp
            val finalCardWidth = itemWidth.coerceAtLeast((100 * density).toInt())
            cardLayout.layoutParams = (cardLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                matchConstraintMinWidth = finalCardWidth
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            priceView.setContentMaxWidth(finalCardWidth - (16 * density).toInt()) // 设置文字最大宽度（卡片宽度 - 16dp）
        } else {
            // A maximum width of 0 is passed when no card width is configured.
            priceView.setContentMaxWidth(0) // 未配置卡片宽度
        }

        // 等待布局完成后再处理
        rootLayout.post(ItemSizeUpdater(this, lastClickTime, holder, binding, density))

        discountText.text = data.showPriceName
        // A positive first-purchase discount switches the shown amount to firstPriceDollar, and
        // that amount is also used for the strike-price comparison further down.
        val price = if (data.firstDiscountDollar > BigDecimal.ZERO) data.firstPriceDollar else data.priceDollar

        // ====== Google Play 本地化定价 ======
        val googleLocal = PriceFormatter.extractGoogleLocalPrice(data)
        // The dollar fallback applies only to auto-renew plans that have no Google local price;
        // other plans without one use the currency-following branch.
        val useDollarFallback = googleLocal == null && data.isAutoRenew
        val priceInfo = PriceFormatter.buildPriceInfo(googleLocal, data.priceDuration)
        if (priceInfo != null) {
            // Following the local currency is switched off whenever an explicit currency code or
            // the "US$" prefix is supplied.
            priceView.setLocalCurrencyFollow(false)
            priceView.setAmount(priceInfo.currencyCode, priceInfo.mainValue)
        } else if (useDollarFallback) {
            priceView.setLocalCurrencyFollow(false)
            priceView.setAmount("US$", price)
        } else {
            priceView.setLocalCurrencyFollow(true)
            priceView.setAmount(price)
        }

        ServiceLocator.logBusinessLdap("sub/new pos:${holder.bindingAdapterPosition}, bg-url:${data.bgImg}")

        // The strike text is built from originalPrice only when there is no Google local price.
        // The dollar fallback prefixes "US$", and otherwise CurrencyConfig supplies the symbol, or
        // "US$" when it returns null.
        if (googleLocal == null) {
            val originalPrice = data.originalPrice
                .normalizeAmount().divide(BigDecimal_100, RoundingMode.HALF_EVEN)
                .formatAbsolute()
            val originPriceStr = if (useDollarFallback) {
                "US$$originalPrice"
            } else {
                "${CurrencyConfig.currencySymbol() ?: "US$"}${CurrencyConfig.formatAmount(
                    data.originalPrice
                        .normalizeAmount().divide(BigDecimal_100, RoundingMode.HALF_EVEN)
                )}"
            }
            strikePriceText.text = originPriceStr
        }

        // With localized info, the original price is hidden when there is no localized strike
        // text. Otherwise it is hidden when originPriceDollar is not above the shown price; for
        // example, 9.99 against 9.99 hides it.
        val isHidePriceOrigin = if (priceInfo != null) {
            priceInfo.strikeText == null
        } else {
            data.originPriceDollar <= price
        }

        // 有本地化划线价时使用其文本
        if (priceInfo?.strikeText != null) {
            // Localized strike text overrides the text that may have been set from originalPrice
            // above.
            strikePriceText.text = priceInfo.strikeText
        }

        // 根据是否隐藏原价的标志设置原价文本的可见性
        holder.setGone(strikePriceText.id, isHidePriceOrigin)

        // The daily-price text comes from the localized info first. Next comes a formatted dollar
        // value under the fallback, and finally the server's dailyPriceDisplay.
        PriceFormatter.bindDailyPrice(primaryLabel,
            when {
                priceInfo != null -> priceInfo.dailyText
                useDollarFallback -> PriceFormatter.formatDailyPrice(data)
                else -> data.dailyPriceDisplay
            }, data.priceDuration, context)

        // This only logs a warning when priceType 2 and isNewUserCategory disagree; the newbie
        // layout below is driven by priceType alone.
        if ((data.priceType == 2) != data.isNewUserCategory) {
            ServiceLocator.logWarn("[NewbieDeviation] id=${data.id}, name=${data.name}, priceType=${data.priceType}, userCategory=${data.userCategory}")
        }

        // ====== 通用可见性控制 ======
        showView(priceView)
        // Recycled holders may still hold the previous item's state, so these views are set back
        // to a default state that the branches below change only where needed.
        hideView(nameText)
        hideView(thirdIcon)
        cardLayout.helper.setBackgroundColorNormalArray(null)

        // Newbie cards chain the plan name from the parent top to just above nameText, packed
        // together. Other cards place it 5 dp below the discount flag and clear the bottom
        // constraints.
        val isNewbie = data.priceType == 2
        (discountText.layoutParams as ConstraintLayout.LayoutParams).let {
            if (isNewbie) {
                it.topMargin = 0
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.topToBottom = ConstraintLayout.LayoutParams.UNSET
                it.bottomToTop = nameText.id
                it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                it.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            } else {
                it.topMargin = AutoSizeUtils.dp2px(context, 5f)
                it.topToTop = ConstraintLayout.LayoutParams.UNSET
                it.topToBottom = secondaryLabel.id
                it.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
            discountText.layoutParams = it
        }

        // The newbie branch hides the current, original and daily prices and shows only nameText,
        // whatever the price fields contain.
        if (isNewbie) {
            // ====== 限制：新手用户不显示原价、当前价、每天价格，仅显示免费试用 ======
            hideView(priceView)
            hideView(strikePriceText)
            hideView(primaryLabel)
            showView(nameText)

            // The newbie plan name is drawn in a different colour when the card is selected.
            discountText.setTextColor(ColorUtils.getColor(if (data.isCheck) R.color.color_56270D else CommonR.color.color_27201C))  // 套餐名称文字颜色
            secondaryLabel.helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_FBEED6))  // 标签背景颜色
            secondaryLabel.setTextColor(ColorUtils.getColor(R.color.color_9F5E39))  // 标签文字颜色
            secondaryLabel.helper.setBorderWidthNormal(0)  // 标签边框宽度为0（无边框）
            discountText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))  // 套餐名称文字字体
            // Without a background image, the newbie card uses drawable resources in thirdIcon;
            // the selected and unselected variants also differ in corner icon, border colour and
            // border width.
            if (data.bgImg.isNullOrBlank()) {
                // 新手免费试用展示第三张图片
                hideView(cardImage)
                showView(thirdIcon)
                if (data.isCheck) {
                    // 选中时显示角标
                    showView(secondIcon)  // 设置角标可见
                    // The selected newbie card clears both the background drawable and the colour
                    // array so that only the 1 dp border shows around the image.
                    thirdIcon.setImageResource(R.drawable.bg_newbie_free_trial_selected) // 选中时显示的状态
                    cardLayout.helper.setBackgroundDrawableNormal(null)
                    cardLayout.helper.setBackgroundColorNormalArray(null)
                    cardLayout.helper.setBorderColorNormal(ColorUtils.getColor(CommonR.color.color_FFB83D))
                    cardLayout.helper.setBorderWidthNormal(AutoSizeUtils.dp2px(context, 1f))
                } else {
                    hideView(secondIcon)  // 隐藏角标
                    thirdIcon.setImageResource(R.drawable.bg_newbie_free_trial_unselected) // 未选中时显示的状态
                    cardLayout.helper.setBackgroundDrawableNormal(null)
                    // The unselected newbie card takes its background colours from the
                    // newbie_buy_unselected_bg array resource and uses a 0.5 dp border.
                    cardLayout.helper.setBackgroundColorNormalArray(
                        context.resources.getIntArray(CommonR.array.newbie_buy_unselected_bg)
                    )
                    cardLayout.helper.setBorderColorNormal(ColorUtils.getColor(R.color.color_FFE5D6))
                    cardLayout.helper.setBorderWidthNormal(AutoSizeUtils.dp2px(context, 0.5f))
                }
            } else {
                // With a background image, the card loads it into cardImage through IconLoader and
                // hides the corner icon. The border is 1 dp in the selected colour or 0.5 dp in a
                // translucent grey.
                hideView(thirdIcon)
                showView(cardImage)
                cardLayout.helper.setBackgroundDrawableNormal(null)
                IconLoader.load(context, data.bgImg, cardImage)
                hideView(secondIcon)  // 隐藏角标
                cardLayout.helper.setBorderColorNormal(if (data.isCheck) {
                    ColorUtils.getColor((CommonR.color.color_FFB83D))  // 选中时显示描边
                } else {
                    Color.parseColor("#0D333333") // 未选中时显示描边
                })
                cardLayout.helper.setBorderWidthNormal(AutoSizeUtils.dp2px(context, if (data.isCheck) 1f else 0.5f))  // 边框宽度
            }
        } else if (data.isCheck) {
            // ====== 选中状态 ======
            secondaryLabel.helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_FBEED6))  // 标签背景颜色
            secondaryLabel.setTextColor(ColorUtils.getColor(R.color.color_9F5E39))  // 标签文字颜色
            secondaryLabel.helper.setBorderWidthNormal(0)  // 标签边框宽度为0（无边框）
            // For a selected non-newbie card without an image, the corner icon shows and the
            // background uses the common_buy_component colour array. With an image, the image is
            // loaded instead and the corner icon stays hidden.
            if (data.bgImg.isNullOrBlank()) {
                hideView(cardImage)
                showView(secondIcon)  // 设置角标可见
                cardLayout.helper.setBackgroundColorNormalArray(
                    context.resources.getIntArray(CommonR.array.common_buy_component)
                )
            } else {
                showView(cardImage)
                cardLayout.helper.setBackgroundDrawableNormal(null)
                IconLoader.load(context, data.bgImg, cardImage)
                hideView(secondIcon)  // 隐藏角标
            }
            discountText.setTextColor(ColorUtils.getColor(R.color.color_56270D))  // 套餐名称文字颜色
            priceView.setAllColors(ColorUtils.getColor(R.color.color_56270D))  // 价格文字颜色
            strikePriceText.setTextColor(ColorUtils.getColor(R.color.color_BBA184))  // 原价删除线文字颜色
            primaryLabel.setTextColor(ColorUtils.getColor(R.color.color_56270D))  // 每日价格文字颜色
            primaryLabel.helper.setBackgroundColorNormal("#FFF6E5".parseColorOrTransparent())  // 每日价格背景颜色
            cardLayout.helper.setBorderColorNormal(ColorUtils.getColor(CommonR.color.color_FFB83D))  // 边框颜色：黄色
            cardLayout.helper.setBorderWidthNormal(AutoSizeUtils.dp2px(context, 1f))  // 边框宽度
            discountText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))  // 套餐名称文字字体
            primaryLabel.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))  // 每日价格文字字体
        } else {
            // ====== 未选中状态 ======
            hideView(secondIcon)
            // An unselected card without a background image gets a flat FAFAFA fill; with an
            // image, the drawable background is cleared and the image is loaded.
            if (data.bgImg.isNullOrBlank()) {
                hideView(cardImage)
                cardLayout.helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_FAFAFA))  // RConstraintLayout 背景颜色：浅灰色
            } else {
                showView(cardImage)
                cardLayout.helper.setBackgroundDrawableNormal(null)
                IconLoader.load(context, data.bgImg, cardImage)
            }

            primaryLabel.setTextColor(ColorUtils.getColor(CommonR.color.color_999999))  // 每日价格文字颜色
            primaryLabel.helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_F2F2F2))  // 每日价格背景颜色
            discountText.setTextColor(ColorUtils.getColor(CommonR.color.color_27201C))  // 套餐名称文字颜色
            priceView.setAllColors(ColorUtils.getColor(CommonR.color.color_27201C))  // 价格文字颜色
            strikePriceText.setTextColor(ColorUtils.getColor(CommonR.color.color_999999))  // 原价删除线文字颜色

            secondaryLabel.helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_F2F2F2))  // 标签背景颜色
            secondaryLabel.setTextColor(ColorUtils.getColor(CommonR.color.color_999999))  // 标签文字颜色
            secondaryLabel.helper.setBorderColorNormal("#EFEFEF".parseColorOrTransparent())  // 标签边框颜色
            secondaryLabel.helper.setBorderWidthNormal(AutoSizeUtils.dp2px(context, 0.5f))  // 标签边框宽度
            cardLayout.helper.setBorderColorNormal(Color.parseColor("#0D333333"))  // 边框颜色
            cardLayout.helper.setBorderWidthNormal(AutoSizeUtils.dp2px(context, 0.5f))  // 边框宽度
            discountText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))  // 套餐名称文字字体
            primaryLabel.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))  // 每日价格文字字体
        }
        // A server icon takes the place of the discount flag. The non-null assertion holds because
        // this branch is entered only when icon is non-empty, and the URL is trimmed before
        // loading.
        if (!data.icon.isNullOrEmpty()) {
            secondaryLabel.invisibleView()
            showView(firstIcon)
            // The bound adapter position is stored on firstIcon under glide_key_id before the
            // asynchronous load starts.
            firstIcon.setTag(R.id.glide_key_id, holder.bindingAdapterPosition)
            Glide.with(context).load(data.icon!!.trim()).into(
                GuideImageTarget(binding, holder)
            )
        } else {
            hideView(firstIcon)
            // With neither an icon nor cornerMarker text, a warning is logged and the discount
            // flag is made invisible.
            if (TextUtils.isEmpty(data.cornerMarker)) {
                ServiceLocator.logWarn("server corner marker is empty, type:${data.userCategory}, ${data.autopay}")
                secondaryLabel.invisibleView()
            } else {
                secondaryLabel.text = data.cornerMarker
                showView(secondaryLabel)
            }
        }
        // Exposure is reported on every bind, so an item that is scrolled back into view and
        // rebound is reported again with its current adapter position.
        if (reportExposure) {
            PurchaseTracker.trackPackageExposure(data, holder.bindingAdapterPosition)
        }
    }
}
