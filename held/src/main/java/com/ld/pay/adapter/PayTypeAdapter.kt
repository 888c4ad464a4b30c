/*
 * Lists payment channels as clickable rows and paints each from its PayChannel: a two-size amount
 * span, the channel name, an optional fee line, a remote icon and a border that marks the selected
 * channel. Selection is read from the item's isSelect at bind time. The adapter never changes
 * isSelect, and a tap only hands the item to onItemClick, so the highlight changes only when the
 * row is bound again.
 */
package com.ld.pay.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.ld.common.R
import com.ld.common.bean.PayChannel
import com.ld.common.utils.toStringWithTwoDecimalPlaces
import com.ld.pay.databinding.ItemPayWayBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import me.kang.engine.parseColor
import me.kang.engine.setGone
import me.kang.engine.setVisible

class PayTypeAdapter(
    val payTypeList: List<PayChannel>?, val onItemClick: (PayChannel?) -> Unit
) : RecyclerView.Adapter<ThirdPayViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThirdPayViewHolder {
        return ThirdPayViewHolder(
            ItemPayWayBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ThirdPayViewHolder, position: Int) {
        // getOrNull turns an out-of-range position into a null receiver, so every read below is
        // null-safe and the row still binds.
        payTypeList?.getOrNull(position).apply {
            SpanUtils.with(holder.amountText)
                .append(this@apply?.localCurrencyUnit.toString())
                .setFontSize(12, true)
                .append(
                    this?.localAmount?.toFloatOrNull()
                        ?.toStringWithTwoDecimalPlaces().toString()
                )
                .setFontSize(16, true)
                .create()
            holder.payTypeText.text = this?.name.toString()

            // Only a fee that parses as exactly the integer 0 hides the line. "0" hides it, while
            // "0.00", a non-numeric value or a null fee give null from toIntOrNull and keep it
            // visible.
            if (this?.additionalFee?.toIntOrNull() == 0) {
                holder.descText.setGone()
            } else {
                holder.descText.setVisible()
                holder.descText.text = holder.descText.context.getString(
                    R.string.buy_fee_info,
                    if (this != null && localCurrencyUnit != null) "${this.localCurrencyUnit}${this.localAdditionalFee}" else null
                )
            }

            Glide.with(holder.payIcon.context).load(this?.icon).into(holder.payIcon)

            // Both branches set colour and width because holders are recycled, so a row bound as
            // unselected must undo an earlier orange 1.5 dp border.
            if (this != null && isSelect) {
                holder.container.helper.apply {
                    setBorderColorNormal(parseColor("#FF9900"))
                    setBorderWidthNormal(AutoSizeUtils.dp2px(holder.container.context, 1.5f))
                }
            } else {
                holder.container.helper.apply {
                    setBorderColorNormal(parseColor("#EBEBEB"))
                    setBorderWidthNormal(AutoSizeUtils.dp2px(holder.container.context, 0.5f))
                }
            }

            holder.container.setOnClickListener {
                onItemClick.invoke(this)
            }

        }
    }

    override fun getItemCount(): Int = payTypeList?.size ?: 0
}
