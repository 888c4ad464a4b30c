/*
 * Binds IP proxy entries into list rows. A full bind fills the field labels, the proxy name with
 * keyword highlighting, the status pill and the field values. A partial bind, keyed by payload
 * strings, refreshes only the status and the location. Clicks on the edit, unbind and bind buttons
 * are registered when the binder is created, and every one goes to a single onItemClick callback
 * with the bean and the clicked view. The companion's updateStatus is used by both bind paths and
 * switches the status area between a detecting animation and a coloured pill.
 */
package app.buy.price

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.bootstrap.ResourceStrings
import app.device4.ProxyStatusMapper
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder.BinderVBHolder
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.comm.api.bean.ipproxy.ProxyStatus
import com.ld.obdeza.R
import ui.binding3.IpProxyItemBinding
import java.util.Locale
import com.ld.common.R as CommonR

/**
 * When onItemClick is null, child clicks are still registered but nothing happens.
 */
class IpProxyItemBinder(
    val onItemClick: ((IpProxyBean, View) -> Unit)?
) : QuickViewBindingItemBinder<IpProxyBean, IpProxyItemBinding>() {

    /** 搜索关键词，用于在代理名称中高亮匹配文本 */
    var keyword: String? = null

    init {
        // Only views with these three ids are routed to onItemChildClick.
        addChildClickViewIds(R.id.tv_edit_button, R.id.tv_unbind_button, R.id.tv_bind_button)
    }

    override fun onItemChildClick(
        holder: BinderVBHolder<IpProxyItemBinding>,
        view: View,
        data: IpProxyBean,
        position: Int
    ) {
        onItemClick?.invoke(data, view)
    }

    override fun convert(holder: BinderVBHolder<IpProxyItemBinding>, data: IpProxyBean) {
        bindItem(holder, data)
    }

    override fun convert(
        holder: BinderVBHolder<IpProxyItemBinding>,
        data: IpProxyBean,
        payloads: List<Any>
    ) {
        // An empty payload list means a full rebind, the same as the plain convert.
        if (payloads.isEmpty()) {
            bindItem(holder, data)
            return
        }

        val binding = holder.viewBinding
        // Payloads are matched as strings, and unknown ones are ignored. When the list holds
        // several payloads, each one is applied in turn.
        payloads.forEach { payload ->
            when (payload) {
                "detecting_state", "detect_result" -> {
                    updateStatus(binding, data)
                    // The location falls back to a dash only when getProxyLocation returns null.
                    // An empty string is shown as it is.
                    binding.tvFieldOriginValue.text = data.getProxyLocation() ?: "-"
                }
                "location_info" -> {
                    binding.tvFieldOriginValue.text = data.getProxyLocation() ?: "-"
                }
            }
        }
    }

    // ================== 绑定视图：初始化 ==================
    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): IpProxyItemBinding {
        val view = inflater.inflate(R.layout.item_ip_proxy, parent, false)
        return IpProxyItemBinding.bind(view)
    }

    // ================== 绑定布局 ==================
    @SuppressLint("SetTextI18n")
    private fun bindItem(
        holder: BinderVBHolder<IpProxyItemBinding>,
        data: IpProxyBean
    ) {
        val binding = holder.viewBinding
        // 为尚无冒号的标签补上冒号
        arrayOf(
            binding.tvFieldSourceLabel,
            binding.tvFieldTypeLabel,
            binding.tvFieldAgreementLabel,
            binding.tvFieldEquipmentLabel,
            binding.tvFieldOriginLabel,
            binding.tvFieldMaturityLabel
        ).forEach { tv ->
            val text = tv.text?.toString().orEmpty()
            // Both the ASCII colon and the full-width colon are checked. Rows are recycled, so
            // this check keeps a reused label from getting a second colon.
            if (text.isNotEmpty() && !text.contains(':') && !text.contains('：')) {
                tv.text = "$text:"
            }
        }

        binding.tvProxyName.text = run {
            val name = data.proxyName
            val kw = keyword
            // Highlighting needs a non-empty name and a keyword with at least one non-whitespace
            // character. Otherwise the plain name is set, even when it is null.
            if (!name.isNullOrEmpty() && !kw.isNullOrBlank()) {
                val spannable = SpannableStringBuilder(name)
                val color = ContextCompat.getColor(binding.root.context, CommonR.color.ip_proxy_brand_primary)
                // Both strings are lowercased with Locale.ROOT, so matching ignores case and
                // follows no locale-specific rules.
                val lowerName = name.lowercase(Locale.ROOT)
                val lowerKw = kw.lowercase(Locale.ROOT)
                // The search runs for the keyword inside the name, and span ends use the keyword
                // length. For name "xab" and keyword "ab", idx is 1 and the span is 1..3.
                var idx = lowerName.indexOf(lowerKw, 0)
                while (idx >= 0) {
                    spannable.setSpan(ForegroundColorSpan(color), idx, idx + kw.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Each new search starts after the current match, so matches never overlap.
                    // For name "aaaa" and keyword "aa", the spans are 0..2 and 2..4, and then the
                    // search returns -1.
                    idx = lowerName.indexOf(lowerKw, idx + kw.length)
                }
                spannable
            } else {
                name
            }
        }

        updateStatus(binding, data)

        binding.tvFieldSourceValue.text =
            data.provider?.takeIf { it.isNotEmpty() } ?: ResourceStrings.getString(CommonR.string.ip_proxy_source_self)
        // A proxyType of 1 shows static and 2 shows dynamic. Any other value shows a dash.
        binding.tvFieldTypeValue.text = when (data.proxyType) {
            1 -> ResourceStrings.getString(CommonR.string.ip_proxy_type_static)
            2 -> ResourceStrings.getString(CommonR.string.ip_proxy_type_dynamic)
            else -> "-"
        }
        binding.tvFieldAgreementValue.text = data.proxyProtocol ?: "-"
        binding.tvFieldEquipmentValue.text = data.getSafeBoundDeviceCount().toString()
        binding.tvFieldOriginValue.text = data.getProxyLocation() ?: "-"
        binding.tvFieldMaturityValue.text =
            if (data.isBrand()) data.expireTime ?: "-" else "-"
        binding.tvEditButton.isVisible = true
        binding.tvBindButton.isVisible = true
        // 只有已绑定到设备的代理才显示「解绑」按钮
        binding.tvUnbindButton.isVisible = data.getSafeBoundDeviceCount() > 0
    }

    companion object {
        /**
         * 根据 [IpProxyBean.isDetecting] 与 [IpProxyBean.status] 在 [binding] 上重置状态区 UI。
         *
         * - 正在检测：展示检测动画 `lottieDetecting`，隐藏 `rllStatus` / `tvStatusText`。
         * - 检测完成：隐藏动画并重建状态胶囊的背景、边框、文字颜色与文本内容。
         */
        fun updateStatus(binding: IpProxyItemBinding, data: IpProxyBean) {
            if (data.isDetecting) {
                binding.lottieDetecting.isVisible = true
                binding.lottieDetecting.playAnimation()
                // isInvisible keeps the space of the pill and its text while the animation plays.
                // The finished state uses isGone for the animation instead.
                binding.rllStatus.isInvisible = true
                binding.tvStatusText.isInvisible = true
                return
            }
            val lottie = binding.lottieDetecting
            val rllStatus = binding.rllStatus
            val status = binding.tvStatusText
            lottie.isGone = true
            lottie.cancelAnimation()
            rllStatus.isVisible = true
            status.isVisible = true

            // When fromBackend returns null, the colours still come from toVisual and the text
            // shows a dash instead of visual.textRes.
            val proxyStatus = ProxyStatus.fromBackend(data.status)
            val ctx = binding.root.context
            val visual = ProxyStatusMapper.toVisual(proxyStatus)

            // Colours are set again on every call because recycled rows keep the pill colours of
            // the previous item.
            val helper = rllStatus.helper
            helper.setBackgroundColorNormal(ContextCompat.getColor(ctx, visual.bgRes))
            helper.setBorderColorNormal(ContextCompat.getColor(ctx, visual.borderRes))
            status.setTextColor(ContextCompat.getColor(ctx, visual.textColorRes))
            status.text = if (proxyStatus != null) {
                ctx.getString(visual.textRes)
            } else "-"
        }
    }
}
