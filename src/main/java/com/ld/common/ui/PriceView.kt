package com.ld.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import com.ld.common.R

/**
 * 价格展示控件：由三段文字组成，例如 "合计 " + "$ " + "12.00"，或 "$ " + "12.00"
 *
 * Each part is a TextView of layout_price_view; a part whose text is null or empty is hidden, so
 * callers can use only the first two. The first part is styled as label/unit, the other two as the
 * amount.
 */
class PriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvFirst: TextView
    private val tvSecond: TextView
    private val tvThird: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM
        LayoutInflater.from(context).inflate(R.layout.layout_price_view, this, true)
        tvFirst = findViewById<TextView>(R.id.tv_unit)!!
        tvSecond = findViewById<TextView>(R.id.tv_price)!!
        tvThird = findViewById<TextView>(R.id.tv_amount)!!
    }

    /**
     * 第一段：标签或货币单位
     */
    var first: CharSequence?
        get() = tvFirst.text
        set(value) = applyText(tvFirst, value)

    /**
     * 第二段：金额（或两段式中的单位）
     */
    var second: CharSequence?
        get() = tvSecond.text
        set(value) = applyText(tvSecond, value)

    /**
     * 第三段：金额或角标等附加信息
     */
    var third: CharSequence?
        get() = tvThird.text
        set(value) = applyText(tvThird, value)

    private fun applyText(view: TextView, value: CharSequence?) {
        view.text = value
        view.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * @param unitColor 第一段（单位/标签）颜色
     * @param priceColor 第二、三段（金额）颜色
     */
    fun updateTextColor(@ColorInt unitColor: Int, @ColorInt priceColor: Int) {
        tvFirst.setTextColor(unitColor)
        tvSecond.setTextColor(priceColor)
        tvThird.setTextColor(priceColor)
    }

    /**
     * 恢复默认样式：清空三段文字并还原默认颜色
     */
    fun initStyle() {
        first = null
        second = null
        third = null
        val defaultColor = ContextCompat.getColor(context, R.color.color_27201C)
        updateTextColor(defaultColor, defaultColor)
    }

    /**
     * Looks up one of the part views (R.id.tv_unit, R.id.tv_price, R.id.tv_amount) for styling
     * that this class does not wrap.
     */
    fun <T : View> getView(@IdRes id: Int): T = findViewById<T>(id)!!
}
