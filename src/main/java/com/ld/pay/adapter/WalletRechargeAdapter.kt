/*
 * Draws the list of recharge amounts a user can pick, including a custom-amount entry.
 * setPreSelectData marks one item selected by identity and refreshes the whole list. The full
 * convert draws the border, check mark, price, corner badge and a price in a second currency,
 * while the payload convert redraws only the selection state. The unit label's own color and size
 * are saved from the first custom-amount cell bound. Later regular cells restore them, so a
 * recycled view that last showed the custom style does not keep it.
 */
package com.ld.pay.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.util.AppLogger
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.ApiPayMoneyList
import com.ld.common.ui.PriceView
import com.ld.pay.R
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

open class WalletRechargeAdapter(dataList: ArrayList<ApiPayMoneyList>? = null) :
    BaseQuickAdapter<ApiPayMoneyList, BaseViewHolder>(
        R.layout.item_wallet_recharge, dataList
    ) {

    /** Position of the amount picked in the current list; -1 when none is. */
    var preSelectDataPos = -1

    /** Unit label style of the layout, kept before the custom-amount style first changes it. */
    private var defaultUnitColors: ColorStateList? = null
    /**
     * Stored in pixels, as TextView.textSize returns, which is why it is restored with
     * COMPLEX_UNIT_PX.
     */
    private var defaultUnitTextSize = 0f

    /** Marks [item] as the only picked amount of the list and redraws it. */
    @SuppressLint("NotifyDataSetChanged")
    fun setPreSelectData(item: ApiPayMoneyList?) {
        // Matching is by reference, so an equal but different instance selects nothing. A null
        // item clears every selection and leaves the position at -1.
        data.forEach { it.isSelect = it === item }
        preSelectDataPos = data.indexOfFirst { it === item }
        notifyDataSetChanged()
    }

    @SuppressLint("UseCompatLoadingForDrawables", "DefaultLocale", "SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ApiPayMoneyList) {
        if (item.isSelect) {
            holder.getView<View>(R.id.fl_content)
                .setBackground(context.getDrawable(com.ld.common.R.drawable.shape_img_type_pressed))
        } else {
            holder.getView<View>(R.id.fl_content)
                .setBackground(context.getDrawable(com.ld.common.R.drawable.shape_bg_item_normal))
        }
        holder.setVisible(R.id.iv_checked, item.isSelect)
        val priceView = holder.getView<PriceView>(R.id.priceView)
        if (item.isCustomAmount) {
            val unitView = priceView.getView<TextView>(com.ld.common.R.id.tv_unit)
            // Saved only once, before the custom style below is first applied, so the stored
            // values are the layout's own and not the grey 12sp style.
            if (defaultUnitColors == null) {
                defaultUnitColors = unitView.textColors
                defaultUnitTextSize = unitView.textSize
            }
            priceView.getView<TextView>(com.ld.common.R.id.tv_unit)
                .setTextColor(context.resources.getColor(com.ld.common.R.color.color_999999))
            // Size unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label becomes 12sp.
            priceView.getView<TextView>(com.ld.common.R.id.tv_unit).setTextSize(2, 12f)
            priceView.first = context.getString(com.ld.common.R.string.custom_amount)
            priceView.second = ""
        } else {
            // Nothing is restored until a custom-amount cell has been bound at least once, because
            // the defaults are still null until then.
            defaultUnitColors?.let { colors ->
                val unitView = priceView.getView<TextView>(com.ld.common.R.id.tv_unit)
                unitView.setTextColor(colors)
                unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultUnitTextSize)
            }
            try {
                // name is split on spaces into a unit and a number, with trailing empty parts
                // dropped: "USD 9.99" gives first "USD " and second "9.99". A name with fewer than
                // two parts throws on name[1] and falls to the catch.
                val name = item.name.split(" ").dropLastWhile { it.isEmpty() }
                //不是自定义金额
                priceView.first = name[0] + " "
                priceView.second = name[1]
            } catch (e: Exception) {
                AppLogger.error("name is ${item.name}")
                priceView.first = context.getString(com.ld.common.R.string.money_unit) + " "
                // The fallback reads quantity as hundredths with two decimals behind the
                // money_unit label, so 990 shows as 9.90.
                priceView.second = String.format("%.2f", item.quantity / 100f)
            }
        }
        val priceOtherUnit: TextView = holder.getView(R.id.priceOtherUnit)
        if (TextUtils.isEmpty(item.cornerMarker)) {
            holder.setGone(R.id.tv_corner_marker, true)
        } else {
            // A leading plus is added unless the text already contains one anywhere, so "10%"
            // shows as "+10%".
            val cornerMarker = if (item.cornerMarker.contains("+")) {
                item.cornerMarker
            } else {
                "+${item.cornerMarker}"
            }
            holder.setText(R.id.tv_corner_marker, cornerMarker)
            holder.setVisible(R.id.tv_corner_marker, true)
        }
        // The second price appears only for fixed amounts in a currency other than USD.
        if (item.isCustomAmount || item.currency == "USD") {
            priceOtherUnit.visibility = View.GONE
        } else {
            priceOtherUnit.visibility = View.VISIBLE
            // 分转元，保留两位小数向下取整并去掉末尾的零
            val price = BigDecimal((item.price / 100f).toString()).setScale(2, RoundingMode.DOWN)
            // A zero price is replaced by an unscaled zero, so it always prints as "0". Other
            // values lose trailing zeros, so 15.00 prints as "15" and 15.50 as "15.5".
            val priceText = (if (price.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else price.stripTrailingZeros())
                .toPlainString()
            priceOtherUnit.text = "${item.currency} $priceText"
        }
    }

    /**
     * Runs when a bind carries payloads. Only the background and the check mark are redrawn; the
     * price, badge and second price keep what the last full bind set.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: ApiPayMoneyList, payloads: List<Any>) {
        if (item.isSelect) {
            holder.getView<View>(R.id.fl_content)
                .setBackground(context.getDrawable(com.ld.common.R.drawable.shape_img_type_pressed))
        } else {
            holder.getView<View>(R.id.fl_content)
                .setBackground(context.getDrawable(com.ld.common.R.drawable.shape_bg_item_normal))
        }
        holder.setVisible(R.id.iv_checked, item.isSelect)
    }
}
