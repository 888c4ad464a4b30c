/*
 * Lets the user pick one country from a list shown as a three-column chip grid in a bottom sheet,
 * and reports the choice through onConfirm. The pending choice lives in selected, which starts as
 * current. Tapping a chip replaces it and redraws the whole grid, so the highlight follows the
 * latest tap. Only the confirm button passes the choice on; close and cancel dismiss without
 * calling onConfirm.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ld.comm.api.bean.ipproxy.OptionItem
import com.ld.common.R as CommonR
import com.ld.obdeza.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import databinding.ItemIpProxyCountryBinding
import ui.binding3.PopIpProxyCountryBinding

/**
 * IP 国家选择弹窗
 *
 * BottomPopupView + 多列芯片网格（每行 3 项）：
 * - 选中：选中底色 + 选中字色 + 加粗 + ✓ 图标
 * - 未选：普通底色 + 普通字色
 * - 不足列数时空位占位，保持列对齐
 * 底部「取消 / 确定」按钮。默认选中 [current]。
 */
@SuppressLint("ViewConstructor")
class PopIpProxyCountry(
    context: Context,
    private val countries: List<OptionItem>,
    private val current: OptionItem?,
    private val onConfirm: (OptionItem) -> Unit
) : BottomPopupView(context) {

    private var selected: OptionItem? = current
    private var binding: PopIpProxyCountryBinding? = null

    override fun getImplLayoutId(): Int = R.layout.pop_ip_proxy_country

    override fun onCreate() {
        super.onCreate()
        val bind = PopIpProxyCountryBinding.bind(popupImplView).also { binding = it }
        bind.ivClose.setOnClickListener { onViewClick(this, it) }
        bind.tvCancel.setOnClickListener { onCancelClick(this, it) }
        // When nothing is selected (current was null and no chip was tapped), confirm just
        // dismisses without calling onConfirm.
        bind.tvConfirm.setOnClickListener {
            selected?.let { onConfirm.invoke(it) }
            dismiss()
        }
        // renderGrid reads binding, so it is called only after binding has been set above.
        renderGrid()
    }

    /**
     * 按列数把 [countries] 切成多行，每行 [COLS] 列 chip，不足处用占位视图补齐。
     * 用 weight 让每列等宽。
     */
    @SuppressLint("InflateParams")
    private fun renderGrid() {
        val b = binding ?: return
        val grid = b.countryGrid
        // Old rows are cleared first because each chip tap calls renderGrid again; without this,
        // every tap would add a full copy of the grid.
        grid.removeAllViews()
        if (countries.isEmpty()) return

        // Rounds up: with 7 countries and COLS 3, (7 + 2) / 3 = 3 rows, and the last row holds one
        // chip and two placeholders.
        val rows = (countries.size + COLS - 1) / COLS
        for (rowIdx in 0 until rows) {
            // Each row is a plain LinearLayout that holds only the chips and placeholders.
            val row = LinearLayout(context)
            row.orientation = LinearLayout.HORIZONTAL
            val rowParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Spacing goes only between rows, so the first row sits flush with the top of the
            // grid.
            if (rowIdx > 0) rowParams.topMargin = dp(12)
            row.layoutParams = rowParams

            for (col in 0 until COLS) {
                val flatIndex = rowIdx * COLS + col
                if (flatIndex < countries.size) {
                    val item = countries[flatIndex]
                    // The item is matched against the single selected item with ==, that is, with
                    // OptionItem's equals.
                    val isSelected = selected == item
                    row.addView(buildChip(item, isSelected))
                } else {
                    row.addView(buildPlaceholder())
                }
            }
            grid.addView(row)
        }
    }

    /**
     * Inflates one chip, lays it out as an equal-width column and styles it for its state. Its
     * click handler stores the item as selected and rebuilds the grid instead of restyling chips
     * in place.
     */
    @SuppressLint("InflateParams")
    private fun buildChip(item: OptionItem, isSelected: Boolean): View {
        val chip = LayoutInflater.from(context)
            .inflate(R.layout.item_ip_proxy_country, null, false)
        val chipBinding = ItemIpProxyCountryBinding.bind(chip)

        chipBinding.tvCountryName.text = item.text.orEmpty()
        // Width 0 with weight 1 splits the row evenly among its three children, and every chip,
        // the last column included, keeps a 12dp end margin.
        chip.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f).apply {
            marginEnd = dp(12)
        }
        applyChipState(chipBinding, isSelected)
        chip.setOnClickListener {
            selected = item
            renderGrid()
        }
        return chip
    }

    /** 列对齐占位符：weight=1 与 chip 同宽 */
    private fun buildPlaceholder(): View = View(context).apply {
        // A height of 1px is enough because only the weight and margin matter here. Matching the
        // chip's weight and margin keeps the real chips the same width on a short last row.
        layoutParams = LinearLayout.LayoutParams(0, 1, 1f).apply {
            marginEnd = dp(12)
        }
    }

    private fun applyChipState(bind: ItemIpProxyCountryBinding, isSelected: Boolean) {
        val ctx = context
        bind.root.helper.setBackgroundColorNormal(
            ContextCompat.getColor(
                ctx,
                if (isSelected) CommonR.color.ip_proxy_bg_chip_selected else CommonR.color.ip_proxy_bg_chip
            )
        )
        bind.tvCountryName.setTextColor(
            ContextCompat.getColor(
                ctx,
                if (isSelected) CommonR.color.ip_proxy_text_chip_selected else CommonR.color.ip_proxy_text_primary
            )
        )
        // 选中时国家名加粗，未选中保持常规字重
        bind.tvCountryName.paint.isFakeBoldText = isSelected
        bind.ivCheck.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

    /**
     * Converts dp to pixels and truncates: at density 2.75, dp(12) gives 33.0 and returns 33.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    companion object {
        /** Close icon. */
        @JvmStatic
        fun onViewClick(pop: PopIpProxyCountry, v: View) = pop.dismiss()

        /** Cancel text. */
        @JvmStatic
        fun onCancelClick(pop: PopIpProxyCountry, v: View) = pop.dismiss()

        private const val COLS = 3

        @JvmStatic
        fun show(
            context: Context,
            countries: List<OptionItem>,
            current: OptionItem?,
            onConfirm: (OptionItem) -> Unit
        ) {
            XPopup.Builder(context).apply {
                enableDrag(false)
                hasShadowBg(true)
            }.asCustom(
                PopIpProxyCountry(context, countries, current, onConfirm)
            ).show()
        }
    }
}
