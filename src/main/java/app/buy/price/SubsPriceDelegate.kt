/*
 * Binds the subscription price row, a horizontal list of packages with a tip line below it. A
 * single inner adapter per delegate holds the packages. Clicks and the tip builder read its check
 * flags, and a delayed scroll task is posted after each bind. Payload updates either rebuild the
 * tip or clear all checks and redraw.
 */
package app.buy.price

import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DelayedScrollTask
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.blankj.utilcode.util.StringUtils
import com.ld.common.R
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.obdeza.R as ObdeZaR
import com.ld.obdeza.adapter.SubsAutomaticAdapter
import com.ld.obdeza.bean.SubsPriceBean
import ui.binding3.SubscriptionBinding

internal class SubsPriceDelegate : QuickViewBindingItemBinder<SubsPriceBean, SubscriptionBinding>() {

    /**
     * Reused for every holder this delegate binds, so items and check flags are shared across
     * binds.
     */
    val subsAdapter = SubsAutomaticAdapter()

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): SubscriptionBinding {
        return SubscriptionBinding.bind(
            layoutInflater.inflate(ObdeZaR.layout.item_buy_prices_subs, parent, false)
        )
    }

    override fun convert(
        holder: QuickViewBindingItemBinder.BinderVBHolder<SubscriptionBinding>,
        data: SubsPriceBean
    ) {
        val b = holder.viewBinding
        adapter
        b.list.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL, false
        )
        b.list.adapter = subsAdapter
        subsAdapter.setList(data.prices)
        subsAdapter.setOnItemClickListener(
            SubsAutomaticClickListener(this, b)
        )
        b.tipsText.text = buildSubtitle(null)
        // Posted, so it runs on the UI thread after this bind returns rather than during it.
        b.list.post(DelayedScrollTask(3, this, b))
    }

    override fun convert(
        holder: QuickViewBindingItemBinder.BinderVBHolder<SubscriptionBinding>,
        data: SubsPriceBean,
        payloads: List<Any>
    ) {
        // The base implementation runs first; payloads that are not a DeviceRefreshPayload are
        // then ignored.
        super.convert(holder, data, payloads)
        val b = holder.viewBinding
        payloads.forEach {
            if (it is DeviceRefreshPayload) {
                when (it) {
                    DeviceRefreshPayload.REFRESH_MIX_TIPS -> {
                        b.tipsText.text = buildSubtitle(null)
                    }
                    DeviceRefreshPayload.CLEAR_MIX_SELECT -> {
                        // Clears every check flag, so the tip rebuilt next falls back to the first
                        // package.
                        subsAdapter.data.forEach { i ->
                            (i as? ObdeZaPriceBean)?.isCheck = false
                        }
                        b.tipsText.text = buildSubtitle(null)
                        subsAdapter.notifyDataSetChanged()
                    }
                    else -> Unit
                }
            }
        }
    }

    fun buildSubtitle(selection: ObdeZaPriceBean?): Spanned {
        // Same choice as the mixed row: the given package, else the first checked one, else the
        // first item, else null.
        val selectedPackage = selection ?: subsAdapter.data
            .firstOrNull { (it as? ObdeZaPriceBean)?.isCheck == true }
            ?.let { it as? ObdeZaPriceBean }
            ?: subsAdapter.data.firstOrNull() as? ObdeZaPriceBean

        // Unlike the mixed row, there is no new-user or discount branch: every package gets the
        // regular subtitle, with 0 passed as the fallback price.
        val googlePrice = PriceFormatter.extractGoogleLocalPrice(selectedPackage)
        val googlePriceText = PriceFormatter.getPriceTextOrDefault(
            PriceFormatter.formatLocalPrice(googlePrice), selectedPackage?.price ?: 0f
        )
        // Fallback when no description is built: the template with its literal "US$" stripped,
        // filled with the name and the price text.
        val subtitle = PriceFormatter.buildPriceDescription(context, googlePrice, googlePriceText)
            ?: StringUtils.format(
                context.getString(R.string.buy_automatic_subtitle).replace("US$", ""),
                selectedPackage?.name, googlePriceText
            )
        return HtmlCompat.fromHtml(subtitle, 0)
    }
}
