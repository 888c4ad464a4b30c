/*
 * Shows recharge grades as priced tiles in two styles, chosen per item by isCustomPrice. Custom
 * tiles show a corner icon and either a formatted price or a fallback label at a smaller grey base
 * size. Regular tiles hide the icon and show the raw price string. Both styles draw selection from
 * the item's isSelect, and every tap passes the bound Grade, possibly null, to onItemClick.
 */
package com.ld.pay.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.ld.common.bean.Grade
import com.ld.common.utils.toStringWithTwoDecimalPlaces
import com.ld.pay.R
import com.ld.pay.databinding.ItemRechargePriceBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import me.kang.engine.setGone
import me.kang.engine.setVisible

class RechargePriceAdapter(
    val list: List<Grade>?, val onItemClick: (Grade?) -> Unit
) : RecyclerView.Adapter<RechargePriceViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargePriceViewHolder {
        return RechargePriceViewHolder(
            view = ItemRechargePriceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RechargePriceViewHolder, position: Int) {
        // An out-of-range position yields a null Grade, which falls into the regular branch and is
        // painted as an unselected tile.
        list?.getOrNull(position).apply {
            if (this != null && isCustomPrice) {
                holder.customIcon.setVisible()
                // Selected custom tiles get a white fill and a 1.5 orange border. Unselected ones
                // blend fill and border into the same #FAF9F8 with zero width, and the corner icon
                // swaps to match.
                if (isSelect) {
                    holder.container.helper.apply {
                        setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
                        setBorderColorNormal(Color.parseColor("#FF9900"))
                        setBorderWidthNormal(
                            AutoSizeUtils.sp2px(
                                holder.priceText.context, 1.5f
                            )
                        )
                    }
                    holder.customIcon.setImageResource(R.drawable.ic_recharge_corner_select)
                } else {

                    holder.container.helper.apply {
                        setBackgroundColorNormal(Color.parseColor("#FAF9F8"))
                        setBorderColorNormal(Color.parseColor("#FAF9F8"))
                    }
                    holder.customIcon.setImageResource(R.drawable.ic_recharge_corner)
                    holder.container.helper.apply {
                        setBorderWidthNormal(0)
                    }
                }
                // Only null and the exact string "0" select the fallback label. "0.0" is not equal
                // to "0", so it is parsed instead. For example, "5" becomes 5.0f before
                // toStringWithTwoDecimalPlaces formats it.
                if (this.price != null && this.price != "0") {
                    // runCatching swallows a NumberFormatException from toFloat when the price
                    // isn't numeric. In that case the price is shown as stored.
                    runCatching {
                        setPriceText(
                            holder.priceText, this.price?.toFloat()?.toStringWithTwoDecimalPlaces().toString()
                        )
                    }.onFailure {
                        setPriceText(holder.priceText, this.price.toString())
                    }
                } else {
                    holder.priceText.text =
                        holder.priceText.context.getString(com.ld.common.R.string.wallet_custom_text)
                }
                // These apply to the whole TextView after the span or label is set; the spans from
                // setPriceText keep their own sizes and colour.
                holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                holder.priceText.setTextColor(Color.parseColor("#666666"))

                holder.itemView.setOnClickListener {
                    onItemClick.invoke(this)
                }
            } else {
                // Regular tiles use the same selected and unselected styling as custom ones,
                // except that the unselected border width comes from sp2px of 0f rather than a
                // literal 0.
                if (this != null && isSelect) {
                    holder.container.helper.apply {
                        setBackgroundColorNormal(Color.parseColor("#FFFFFF"))
                        setBorderColorNormal(Color.parseColor("#FF9900"))
                        setBorderWidthNormal(
                            AutoSizeUtils.sp2px(
                                holder.priceText.context, 1.5f
                            )
                        )
                    }
                } else {

                    holder.container.helper.apply {
                        setBackgroundColorNormal(Color.parseColor("#FAF9F8"))
                        setBorderColorNormal(Color.parseColor("#FAF9F8"))
                        setBorderWidthNormal(
                            AutoSizeUtils.sp2px(
                                holder.priceText.context, 0f
                            )
                        )
                    }
                }
                // Hidden here because a recycled holder may last have shown a custom tile.
                holder.customIcon.setGone()
                // The price is passed unformatted; a null Grade or price becomes the text "null"
                // through toString.
                setPriceText(
                    holder.priceText, this?.price.toString()
                )

                holder.itemView.setOnClickListener {
                    onItemClick.invoke(this)
                }
            }
        }
    }

    /**
     * Builds the tile text as a "US$" prefix at size 12 followed by the price at size 18, both in
     * #27201C, replacing whatever the TextView held.
     */
    private fun setPriceText(textView: TextView, price: String) {
        SpanUtils.with(textView).append("US$")
            .setFontSize(12, true)
            .setForegroundColor(Color.parseColor("#27201C"))
            .OooOo00()
            .append(price)
            .setFontSize(18, true)
            .setForegroundColor(Color.parseColor("#27201C"))
            .OooOo00()
            .create()
    }

    /**
     * A null list counts as empty, so nothing is bound.
     */
    override fun getItemCount(): Int {
        return list?.size ?: 0
    }
}
