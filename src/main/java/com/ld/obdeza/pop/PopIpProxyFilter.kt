/*
 * Shows a bottom sheet for picking a provider and a status to filter IP proxies, and keeps the
 * picks as pending values until the user confirms. onCreate binds the layout and builds two chip
 * groups, each chip carrying the key or status it stands for. It then paints both groups from the
 * pending values and wires up the clicks. Chip and reset clicks only change provider or status and
 * then repaint the whole group, so a group never shows two chips as selected. Close drops the
 * edits, while confirm dismisses the sheet and then passes IpProxyFilter(provider, status) to
 * onConfirm.
 */
package com.ld.obdeza.pop

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dispatch.IpProxyFilter
import com.ld.obdeza.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.ld.obdeza.databinding.PopIpProxyFilterBinding

class PopIpProxyFilter(
    context: Context,
    private val current: IpProxyFilter = IpProxyFilter(null, null),
    private val showProvider: Boolean = true,
    private val onConfirm: (IpProxyFilter) -> Unit
) : BottomPopupView(context) {

    /** 供应商选项：key 为 null 代表"全部"，其余为筛选取值；text 为展示文案 */
    class ProviderChip(val root: LinearLayout, val key: String?, text: String) {
        val text: CharSequence = text
    }

    /** 状态选项：status 为 null 代表"全部"，其余取值 1/2/0/-1/3 */
    class StatusChip(val root: LinearLayout, val status: Int?, text: String) {
        val text: CharSequence = text
    }

    // 待确认的筛选状态：初始即传入的当前条件，点选仅更新这里，点"确定"后才回传给调用方
    private var provider: String? = current.provider
    private var status: Int? = current.status

    /**
     * Filled only in onCreate, so refreshProvider and refreshStatus must not run before onCreate,
     * or these lateinit reads throw.
     */
    private lateinit var providerChips: List<ProviderChip>
    private lateinit var statusChips: List<StatusChip>

    /**
     * XPopup inflates this layout into popupImplView, which onCreate then binds.
     */
    override fun getImplLayoutId(): Int = R.layout.pop_ip_proxy_filter

    override fun onCreate() {
        super.onCreate()
        val binding = PopIpProxyFilterBinding.bind(popupImplView)
        val chipAll = binding.chipProviderAll
        val chipBridge = binding.chipProviderBridge
        val chipSelf = binding.chipProviderSelf
        val chipStatusAbnormal = binding.chipStatusAbnormal
        val chipStatusAll = binding.chipStatusAll
        val chipStatusExpired = binding.chipStatusExpired
        val chipStatusExpiring = binding.chipStatusExpiring
        val chipStatusNormal = binding.chipStatusNormal
        val chipStatusUndetected = binding.chipStatusUndetected

        // 不展示供应商分组时隐藏其标题与选项区
        if (!showProvider) {
            // Only the views are hidden: provider still holds current.provider and is passed back
            // unchanged on confirm.
            binding.tvSourceLabel.visibility = View.GONE
            binding.llProvider.visibility = View.GONE
        }

        // 供应商：全部 / BRIDGE / OWN
        providerChips = listOf(
            ProviderChip(chipAll.root, null, context.getString(com.ld.common.R.string.ip_proxy_filter_all_source)),
            ProviderChip(chipBridge.root, "BRIDGE", "BRIDGE"),
            ProviderChip(chipSelf.root, "OWN", context.getString(com.ld.common.R.string.ip_proxy_filter_self))
        )

        // 状态：全部 / 正常 / 即将过期 / 异常 / 已过期 / 未检测 与 status 取值映射
        statusChips = listOf(
            StatusChip(chipStatusAll.root, null, context.getString(com.ld.common.R.string.ip_proxy_filter_all_status)),
            StatusChip(chipStatusNormal.root, 1, context.getString(com.ld.common.R.string.ip_proxy_status_normal)),
            StatusChip(chipStatusExpiring.root, 2, context.getString(com.ld.common.R.string.ip_proxy_status_expiring)),
            StatusChip(chipStatusAbnormal.root, 0, context.getString(com.ld.common.R.string.ip_proxy_status_abnormal)),
            StatusChip(chipStatusExpired.root, -1, context.getString(com.ld.common.R.string.ip_proxy_status_expired)),
            StatusChip(chipStatusUndetected.root, 3, context.getString(com.ld.common.R.string.ip_proxy_status_undetected))
        )

        // The first paint makes the chips match the starting values before any click; for example,
        // a current status of 2 selects only the expiring chip.
        refreshProvider()
        refreshStatus()

        // 点选只更新待确认状态（provider/status），不立即回传；单选：再次点选同一项仍维持
        providerChips.forEach { chip ->
            chip.root.setOnClickListener { onProviderChipClick(this, chip, it) }
        }
        // Status chips set the field inline, which has the same effect as the provider path
        // through onProviderChipClick.
        statusChips.forEach { chip ->
            chip.root.setOnClickListener {
                status = chip.status
                refreshStatus()
            }
        }

        // 重置：两组均恢复全部（待确认），点"确定"后才生效
        binding.tvReset.setOnClickListener { onViewClick(this, it) }
        // 关闭：丢弃本次改动
        binding.ivClose.setOnClickListener { dismiss() }
        // 确定：关闭后按当前选择回传给调用方
        binding.tvConfirm.setOnClickListener { onConfirmClick(this, it) }
    }

    /** 按 provider 把供应商 chip 切到 选中/未选中 样式 */
    private fun refreshProvider() {
        // Equality on nullable keys means a null provider selects only the "all" chip, and a
        // provider other than null, BRIDGE or OWN leaves no chip selected.
        providerChips.forEach { applyChipState(it.root, it.text, it.key == provider) }
    }

    /** 按 status 把状态 chip 切到 选中/未选中 样式 */
    private fun refreshStatus() {
        // A status outside null, 1, 2, 0, -1 and 3 leaves every status chip unselected.
        statusChips.forEach { applyChipState(it.root, it.text, it.status == status) }
    }

    /**
     * 切换 chip 视觉：选中时切换背景、文字换色加粗，并显示对号。
     * 统一在此处按 selected 渲染，单选时的互斥由调用方刷新整组保证。
     */
    private fun applyChipState(root: LinearLayout, text: CharSequence, selected: Boolean) {
        root.setBackgroundResource(
            if (selected) R.drawable.shape_ip_proxy_country_selected else R.drawable.shape_ip_proxy_country_normal
        )
        // The !! throws if a chip layout lacks tv_chip_text.
        root.findViewById<TextView>(R.id.tv_chip_text)!!.apply {
            setText(text)
            setTextColor(
                ContextCompat.getColor(
                    this@PopIpProxyFilter.context,
                    if (selected) com.ld.common.R.color.ip_proxy_text_chip_selected
                    else com.ld.common.R.color.ip_proxy_text_btn
                )
            )
            // Bold is turned off again when a chip is deselected, because the same view is
            // repainted on every refresh.
            paint.isFakeBoldText = selected
        }
        // The !! throws if a chip layout lacks iv_check.
        root.findViewById<View>(R.id.iv_check)!!.visibility = if (selected) View.VISIBLE else View.GONE
    }

    companion object {
        /** A source chip: selects its provider. */
        @JvmStatic
        fun onProviderChipClick(pop: PopIpProxyFilter, chip: ProviderChip, view: View) {
            // A null key stores "all", which confirm later passes back as a null provider.
            pop.provider = chip.key
            pop.refreshProvider()
        }

        /** Reset: clears both choices. */
        @JvmStatic
        fun onViewClick(pop: PopIpProxyFilter, view: View) {
            // Both groups return to "all" only in the pending state; onConfirm is not called here.
            pop.provider = null
            pop.status = null
            pop.refreshProvider()
            pop.refreshStatus()
        }

        /** 确定：关闭后按当前选择回传给调用方 */
        @JvmStatic
        fun onConfirmClick(pop: PopIpProxyFilter, view: View) {
            // The filter is built inside the dismiss callback, so it reads provider and status as
            // they stand when the close finishes.
            pop.dismissWith {
                pop.onConfirm(IpProxyFilter(pop.provider, pop.status))
            }
        }

        /**
         * 展示筛选弹层。
         * @param showProvider 是否展示"供应商"分组
         */
        @JvmStatic
        fun show(context: Context, current: IpProxyFilter, showProvider: Boolean, onConfirm: (IpProxyFilter) -> Unit) {
            // moveUpToKeyboard(false) keeps the sheet from shifting up when a keyboard opens.
            XPopup.Builder(context)
                .hasShadowBg(true)
                .moveUpToKeyboard(false)
                .asCustom(PopIpProxyFilter(context, current, showProvider, onConfirm))
                .show()
        }
    }
}
