/*
 * Renders payment channels as selectable rows and passes a tapped channel to onItemClick.
 * onCreateViewHolder inflates item_pay_way and wraps four required children in an ImageTextBinding
 * for PayRecordViewHolder. onBindViewHolder fills each row from the PayChannel at that position.
 * The highlighted row follows each channel's isSelect flag, since the adapter keeps no selection
 * state of its own.
 */
package app.pay.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.coroutine.hideView
import app.coroutine.parseColorOrTransparent
import app.coroutine.showView
import app.util.toNumber
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.ld.common.bean.GoogleLocalPrice
import com.ld.common.bean.PayChannel
import com.ld.common.R as CommonR
import com.ld.pay.R
import com.ruffian.library.widget.RConstraintLayout
import me.jessyan.autosize.utils.AutoSizeUtils
import support.ViewFinder
import ui.binding2.ImageTextBinding

class PayChannelAdapter(
    private val payChannels: List<PayChannel>?,
    private val localPriceProvider: (() -> GoogleLocalPrice?)?,
    private val onItemClick: (PayChannel) -> Unit,
) : RecyclerView.Adapter<PayRecordViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayRecordViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pay_way, parent, false)
        // id is reassigned before each lookup, so when a child is missing the exception carries
        // the full resource name of the first absent view.
        var id = R.id.iv_pay_type
        val payTypeIcon = ViewFinder.findChildViewById(id, view) as AppCompatImageView?
        if (payTypeIcon != null) {
            id = R.id.tv_amount
            val amountText = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
            if (amountText != null) {
                id = R.id.tv_desc
                val descText = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                if (descText != null) {
                    id = R.id.tv_pay_type
                    val payTypeText = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                    if (payTypeText != null) {
                        val binding = ImageTextBinding(
                            view as RConstraintLayout,
                            payTypeIcon,
                            amountText,
                            descText,
                            payTypeText
                        )
                        return PayRecordViewHolder(binding)
                    }
                }
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun getItemCount(): Int {
        // A null channel list counts as an empty one.
        return this.payChannels?.size ?: 0
    }

    override fun onBindViewHolder(holder: PayRecordViewHolder, position: Int) {
        val getByIdx = payChannels?.getOrNull(position)
        // The provider is called only for channels whose inAppPurchaseType equals google, ignoring
        // case. For any other type, or when the provider or its price is null, the row falls back
        // to the channel's localCurrencyUnit and localAmount.
        val price = if (getByIdx?.inAppPurchaseType.equals("google", true)) {
            localPriceProvider?.invoke()
        } else {
            null
        }

        if (price != null) {
            // The true flag makes SpanUtils read 12 and 16 as sp, so the currency code is drawn
            // smaller than the amount.
            SpanUtils.with(holder.amountText)
                .append("${price.currencyCode} ")
                .setFontSize(12, true)
                .append(price.displayValue().toPlainString())
                .setFontSize(16, true)
                .create()
        } else {
            // toString() on a null chain yields the text null, so a missing unit or a non-numeric
            // localAmount shows that word.
            SpanUtils.with(holder.amountText)
                .append(getByIdx?.localCurrencyUnit.toString())
                .setFontSize(12, true)
                .append(getByIdx?.localAmount?.toFloatOrNull()?.toNumber().toString())
                .setFontSize(16, true)
                .create()
        }

        holder.payTypeText.text = getByIdx?.name.toString()
        // The fee line is hidden only when additionalFee parses to exactly 0; a null or
        // non-numeric fee keeps it shown. Its text joins the unit and localAdditionalFee, so US$
        // and 0.30 give US$0.30.
        if (getByIdx?.additionalFee?.toIntOrNull() == 0) {
            holder.descText.hideView()
        } else {
            holder.descText.showView()
            holder.descText.text = holder.descText.context.getString(
                CommonR.string.buy_fee_info,
                (getByIdx?.localCurrencyUnit?.let { it + getByIdx?.localAdditionalFee })
            )
        }

        Glide.with(holder.payTypeIcon.context)
            .load(getByIdx?.icon)
            .into(holder.payTypeIcon)

        // Colour and width are both set in each branch because holders are recycled; leaving one
        // out would carry the previous row's border into this row.
        if (getByIdx?.isSelect == true) {
            holder.itemRoot.helper.borderColorNormal = "#FF9900".parseColorOrTransparent()
            holder.itemRoot.helper.borderWidthNormal =
                AutoSizeUtils.dp2px(holder.itemRoot.context, 1.5f)
        } else {
            holder.itemRoot.helper.borderColorNormal =
                "#EBEBEB".parseColorOrTransparent()
            holder.itemRoot.helper.borderWidthNormal =
                AutoSizeUtils.dp2px(holder.itemRoot.context, 0.5f)
        }

        // The listener captures the channel bound here; a position with no channel makes the click
        // do nothing.
        holder.itemRoot.setOnClickListener {
            getByIdx?.let(onItemClick)
        }
    }
}
