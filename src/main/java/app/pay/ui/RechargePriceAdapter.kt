/*
 * Shows recharge grades as price tiles and passes a tapped grade to the UiActionHandler.
 * onCreateViewHolder requires an icon and a price text in item_recharge_price and wraps them for
 * RechargePriceViewHolder. onBindViewHolder takes one of two paths per grade: a custom-price tile
 * with a corner icon and a placeholder label, or a fixed-price tile with the icon hidden. Both
 * paths draw amounts through bindUsdPrice, and selection styling follows each grade's isSelect
 * flag.
 */
package app.pay.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import views.hideView
import views.showView
import app.util.toNumber
import app.welfare.records.UiActionHandler
import com.blankj.utilcode.util.SpanUtils
import com.ld.common.bean.Grade
import com.ld.common.R as CommonR
import com.ld.pay.R
import com.ruffian.library.widget.RConstraintLayout
import me.jessyan.autosize.utils.AutoSizeUtils
import support.ViewFinder
import ui.binding2.IconTextBinding

class RechargePriceAdapter(
    private val grades: List<Grade>?,
    private val onItemClick: UiActionHandler,
) : RecyclerView.Adapter<RechargePriceViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargePriceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recharge_price, parent, false)
        // id is advanced before each lookup, so the thrown message names the first child that is
        // absent.
        var id = R.id.iv_custom
        val customIcon = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
        if (customIcon != null) {
            id = R.id.tv_price
            val priceText = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
            if (priceText != null) {
                val binding = IconTextBinding(
                    view as RConstraintLayout,
                    customIcon,
                    priceText
                )
                return RechargePriceViewHolder(binding)
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * A null grade list gives zero items.
     */
    override fun getItemCount(): Int = this.grades?.size ?: 0

    override fun onBindViewHolder(holder: RechargePriceViewHolder, position: Int) {
        val getByIdx = this.grades?.getOrNull(position)
        // Custom-price grades take this branch and return early, so the fixed-price styling below
        // never applies to them.
        if (getByIdx?.isCustomPrice == true) {
            val customIcon = holder.customIcon
            val priceText = holder.priceText
            val rootLayout = holder.rootLayout
            showView(customIcon)
            // A selected tile gets a white fill, a 1.5 sp orange border and the selected corner
            // image. An unselected tile gets a border the same colour as its #FAF9F8 fill, with
            // zero width.
            if (getByIdx.isSelect) {
                rootLayout.helper.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
                rootLayout.helper.setBorderColorNormal(Color.parseColor("#FF9900"))
                rootLayout.helper.setBorderWidthNormal(AutoSizeUtils.sp2px(priceText.context, 1.5f))
                customIcon.setImageResource(R.drawable.ic_recharge_corner_select)
            } else {
                rootLayout.helper.setBackgroundColorNormal(Color.parseColor("#FAF9F8"))
                rootLayout.helper.setBorderColorNormal(Color.parseColor("#FAF9F8"))
                customIcon.setImageResource(R.drawable.ic_recharge_corner)
                rootLayout.helper.setBorderWidthNormal(0)
            }
            val text = getByIdx.price
            // Only a null price or the exact string 0 shows the wallet_custom_text label. A value
            // such as 0.0 is not caught here and goes on to be formatted.
            if (text == null || text == "0") {
                priceText.text = priceText.context.getString(CommonR.string.wallet_custom_text)
            } else {
                // A price that does not parse as a float is shown as stored.
                runCatching {
                    bindUsdPrice(priceText, text.toFloat().toNumber().toString())
                }.onFailure {
                    bindUsdPrice(priceText, text)
                }
            }
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, giving a 12 sp base size in #666666.
            priceText.setTextSize(2, 12.0f)
            priceText.setTextColor(Color.parseColor("#666666"))
            holder.itemView.setOnClickListener { onItemClick(getByIdx) }
            return
        }

        // Fixed-price tiles use the same selected and unselected colours as custom ones, with a
        // zero-width border when unselected.
        if (getByIdx?.isSelect == true) {
            holder.rootLayout.helper.setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
            holder.rootLayout.helper.setBorderColorNormal(Color.parseColor("#FF9900"))
            holder.rootLayout.helper.setBorderWidthNormal(AutoSizeUtils.sp2px(holder.priceText.context, 1.5f))
        } else {
            holder.rootLayout.helper.setBackgroundColorNormal(Color.parseColor("#FAF9F8"))
            holder.rootLayout.helper.setBorderColorNormal(Color.parseColor("#FAF9F8"))
            holder.rootLayout.helper.setBorderWidthNormal(AutoSizeUtils.sp2px(holder.priceText.context, 0.0f))
        }
        // The corner icon is hidden because a recycled holder may still show it from a
        // custom-price grade.
        hideView(holder.customIcon)

        // toString() on a null grade or price gives the text null, which is then displayed after
        // US$.
        bindUsdPrice(holder.priceText, getByIdx?.price.toString())

        holder.itemView.setOnClickListener { getByIdx?.let { onItemClick(it) } }
    }

    companion object {
        /**
         * This builds a 12-sized "US$" prefix followed by an 18-sized amount, both bold in
         * #27201C.
         */
        private fun bindUsdPrice(view: AppCompatTextView, text: String) {
            // Without a second argument, SpanUtils.setFontSize reads the size as pixels, unlike
            // the sp sizes in PayChannelAdapter.
            SpanUtils.with(view)
                .append("US$")
                .setFontSize(12)
                .setForegroundColor(Color.parseColor("#27201C"))
                .setBold()
                .append(text)
                .setFontSize(18)
                .setForegroundColor(Color.parseColor("#27201C"))
                .setBold()
                .create()
        }
    }
}
