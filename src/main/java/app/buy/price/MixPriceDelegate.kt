/*
 * Binds the mixed price row of a purchase list, which is a nested list of price packages with a
 * tip line under it. One inner adapter is created per delegate and reused on every bind. The click
 * listener and the subtitle builder both read its data, so the tip follows whichever package is
 * checked. Payload updates either redraw the inner list or rebuild only the tip.
 */
package app.buy.price

import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.blankj.utilcode.util.StringUtils
import com.ld.common.R
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.ui.view.LdSmartRecyclerView
import com.ld.obdeza.R as ObdeZaR
import com.ld.obdeza.adapter.Item2InnerReleaseAdapter
import com.ld.obdeza.adapter.lm.UniformHeightLinearLayoutManager
import com.ld.obdeza.bean.SimplePriceBean
import com.ruffian.library.widget.RLinearLayout
import java.math.BigDecimal
import support.ViewFinder
import ui.binding3.SmartListBinding

internal class MixPriceDelegate : QuickViewBindingItemBinder<SimplePriceBean, SmartListBinding>() {

    /**
     * Shared by every holder this delegate binds; buildSubtitle reads its current items and check
     * flags.
     */
    val mixAdapter = Item2InnerReleaseAdapter(true)

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): SmartListBinding {
        val root = layoutInflater.inflate(ObdeZaR.layout.item_buy_prices_mix_parent, parent, false)
        val layout = root as RLinearLayout
        // id tracks the view being looked up, so a failed lookup names that view in the exception.
        // If the list is found but the tips view is missing, tv_mix_tips is reported.
        var id = ObdeZaR.id.rv_mix_list
        val rvMixList = ViewFinder.findViewById(id, root) as LdSmartRecyclerView?
        if (rvMixList != null) {
            id = ObdeZaR.id.tv_mix_tips
            val tvMixTips = ViewFinder.findViewById(id, root) as AppCompatTextView?
            if (tvMixTips != null) {
                return SmartListBinding(layout, rvMixList, tvMixTips)
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(
        holder: QuickViewBindingItemBinder.BinderVBHolder<SmartListBinding>,
        data: SimplePriceBean
    ) {
        val mixBinding = holder.viewBinding
        val mixRv = mixBinding.smartRecyclerView
        // Each full bind sets a fresh layout manager and reloads the item list.
        mixRv.layoutManager = UniformHeightLinearLayoutManager(mixRv.context)
        mixRv.adapter = mixAdapter
        mixAdapter.setList(data.getTotalList())
        mixAdapter.setOnItemClickListener(MixAutomaticClickListener(this, mixBinding))
        // Passing null lets buildSubtitle pick the checked package or, failing that, the first
        // one.
        mixBinding.emptyText.text = buildSubtitle(null)
    }

    override fun convert(
        holder: QuickViewBindingItemBinder.BinderVBHolder<SmartListBinding>,
        data: SimplePriceBean,
        payloads: List<Any>
    ) {
        payloads.forEach {
            when (it) {
                // Only redraws the inner list; check flags are left as they are.
                DeviceRefreshPayload.CLEAR_MIX_SELECT -> {
                    mixAdapter.notifyDataSetChanged()
                }
                DeviceRefreshPayload.REFRESH_MIX_TIPS -> {
                    holder.viewBinding.emptyText.text = buildSubtitle(null)
                }
                else -> Unit
            }
        }
    }

    fun buildSubtitle(selection: ObdeZaPriceBean?): Spanned {
        // Selection order is the given package, else the first checked ObdeZaPriceBean, else the
        // first item if it is an ObdeZaPriceBean, else null. A null package falls through to the
        // plain subtitle with a fallback price of 0.
        val selectedPackage = selection ?: mixAdapter.data
            .firstOrNull { (it as? ObdeZaPriceBean)?.isCheck == true }
            ?.let { it as? ObdeZaPriceBean }
            ?: mixAdapter.data.firstOrNull() as? ObdeZaPriceBean

        // priceType 2 or a new-user package gets the fixed new-user subtitle, ahead of any
        // discount check.
        if (selectedPackage?.priceType == 2 || selectedPackage?.isNewUserCategory == true) {
            return HtmlCompat.fromHtml(
                StringUtils.getString(R.string.new_user_automatic_subtitle), 0
            )
        }

        val firstDiscountDollar = selectedPackage?.firstDiscountDollar ?: BigDecimal.ZERO
        // A null discount counts as zero, so only a strictly positive first discount picks the
        // discount text; 0.00 uses the plain subtitle.
        if (firstDiscountDollar > BigDecimal.ZERO) {
            val googlePrice = PriceFormatter.extractGoogleLocalPrice(selectedPackage)
            val googlePriceText = PriceFormatter.getPriceTextOrDefault(
                PriceFormatter.formatLocalPrice(googlePrice), selectedPackage?.price ?: 0f
            )
            // When no description is built, the template's literal "US$" is removed and it is
            // filled with the package name and the local price text.
            val discountGoogleText = PriceFormatter.buildPriceDescription(
                context, googlePrice, googlePriceText
            ) ?: StringUtils.format(
                context.getString(R.string.buy_automatic_subtitle_copy).replace("US$", ""),
                selectedPackage?.name, googlePriceText
            )
            return HtmlCompat.fromHtml(discountGoogleText, 0)
        }

        val googlePrice = PriceFormatter.extractGoogleLocalPrice(selectedPackage)
        val googlePriceText = PriceFormatter.getPriceTextOrDefault(
            PriceFormatter.formatLocalPrice(googlePrice), selectedPackage?.price ?: 0f
        )
        // Same lookup as the discount branch, but it uses the regular subtitle template.
        val subtitle = PriceFormatter.buildPriceDescription(context, googlePrice, googlePriceText)
            ?: StringUtils.format(
                context.getString(R.string.buy_automatic_subtitle).replace("US$", ""),
                selectedPackage?.name, googlePriceText
            )
        return HtmlCompat.fromHtml(subtitle, 0)
    }
}
