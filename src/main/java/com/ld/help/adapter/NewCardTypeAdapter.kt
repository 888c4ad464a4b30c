/*
 * Binds each NewCardTypeBean to one item view of a card type list. The isSelect flag sets the
 * container's border colour and width, its side margins and the name label's colours. The isExist
 * flag picks a clear or a translucent white cover over the item. When the cardType string is
 * numeric, it chooses both the icon and the displayed name. The only state kept between binds is
 * the two border widths, converted from dp to pixels once.
 */
package com.ld.help.adapter

import android.view.ViewGroup
import app.util.BusinessKit
import app.util.CardTypeFormatter
import app.util.CardTypePattern
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R as CommonR
import com.ld.help.R
import com.ld.help.bean.NewCardTypeBean
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView

class NewCardTypeAdapter : BaseQuickAdapter<NewCardTypeBean, BaseViewHolder>(
    R.layout.adapter_new_card_type_item,
    null
) {

    /**
     * The pixel value is computed on the first bind and then reused. NONE skips locking, since
     * RecyclerView binds views on the main thread.
     */
    private val selectedBorderWidth by lazy(LazyThreadSafetyMode.NONE) {
        SizeUtils.dp2px(2f)
    }

    private val normalBorderWidth by lazy(LazyThreadSafetyMode.NONE) {
        SizeUtils.dp2px(0.5f)
    }


    override fun convert(holder: BaseViewHolder, item: NewCardTypeBean) {
        val helper =
            holder.getView<RConstraintLayout>(R.id.itemlist_new_card_type_container)
        // Both branches set the colour and the width, because a recycled view still carries the
        // previous item's border.
        if (item.isSelect) {
            helper.helper.setBorderColorNormal(ColorUtils.getColor(CommonR.color.color_FFB83D))
            helper.helper.setBorderWidthNormal(selectedBorderWidth)
        } else {
            helper.helper.setBorderColorNormal(ColorUtils.getColor(CommonR.color.color_DFDFDF))
            helper.helper.setBorderWidthNormal(normalBorderWidth)
        }
//         设置container的外边距
        val layoutParams = helper.layoutParams as ViewGroup.MarginLayoutParams
        if (item.isSelect) {
            layoutParams.setMargins( 0, 0,  0, 0)
        } else {
            // Unselected items are inset on the left and right by the thin border width, while
            // selected items use no margin.
            layoutParams.setMargins( normalBorderWidth, 0,  normalBorderWidth, 0)
        }
        // Assigning the params back is what makes the view lay out again with the new margins.
        helper.layoutParams = layoutParams

        val cardTypeText = item.cardType
        // The pattern check guards toInt, which would throw on a non-numeric string. Otherwise the
        // icon is left as it is.
        if (cardTypeText != null && CardTypePattern.pattern.matcher(cardTypeText).matches()) {
            val cardType = cardTypeText.toInt()
            CardTypeFormatter.setCardTypeIcon(holder.getView(R.id.ig_card_type), cardType)
        }
        val container =
            holder.getView<RFrameLayout>(R.id.fl_new_card_type_mantle)
        if (item.isExist) {
            container.helper
                .setBackgroundColorNormal(ColorUtils.getColor(CommonR.color.transparent))
        } else {
            container.helper
                .setBackgroundColorNormal(ColorUtils.getColor(CommonR.color.color_60_white))
        }

        val desc = holder.getView<RTextView>(R.id.tv_card_type_name)

        // Non-numeric card types fall back to the formatter's default name
        val cardType = item.cardType?.toIntOrNull()
        if (cardType == null) {
            // This branch runs only when toIntOrNull has already failed, so the argument here is
            // always -1.
            desc.text = CardTypeFormatter.getCardTypeName(item.cardType?.toIntOrNull() ?: -1)
        } else {
            desc.text = BusinessKit.cardTypeToOsFullName(cardType)
        }

        if (item.isSelect) {
            desc.setTextColor(ColorUtils.getColor(CommonR.color.color_D46600))
            desc.helper.setBackgroundColorNormal(ColorUtils.getColor(CommonR.color.color_FFB83D_20))
        } else {
            desc.setTextColor(ColorUtils.getColor(CommonR.color.color_999999))
            desc.helper.setBackgroundColorNormal(ColorUtils.getColor(CommonR.color.color_f5f5f7))
        }
    }
}
