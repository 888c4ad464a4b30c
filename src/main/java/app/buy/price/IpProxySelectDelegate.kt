package app.buy.price

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.bootstrap.ResourceStrings
import app.callbacks2.ProxyItemClickHandler
import app.device4.ProxyStatusMapper
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.comm.api.bean.ipproxy.ProxyStatus
import com.ld.common.R
import com.ld.obdeza.adapter.IpProxySelectAdapter
import ui.binding3.ItemIpProxySelectBinding

/**
 * Binds one proxy row. Rows are matched to the selection by the proxy id as a string, so a row
 * without an id can't be selected.
 */
class IpProxySelectDelegate(
    val selectAdapter: IpProxySelectAdapter,
    private val onItemClick: ((Int) -> Unit)?,
    val onSelectionChanged: ProxyItemClickHandler
) : QuickViewBindingItemBinder<IpProxyBean, ItemIpProxySelectBinding>() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemIpProxySelectBinding =
        ItemIpProxySelectBinding.inflate(layoutInflater, parent, false)

    override fun convert(
        holder: QuickViewBindingItemBinder.BinderVBHolder<ItemIpProxySelectBinding>,
        data: IpProxyBean
    ) {
        // A row without an id still shows its data, but nothing can identify it in the selection,
        // so it is never shown as selected and no click handler is attached.
        val proxyId = data.id?.toString()
        val v = holder.viewBinding

        // Labels end with exactly one ASCII colon
        listOf(
            v.tvSourceLabel,
            v.tvAgreementLabel,
            v.tvOriginLabel,
            v.tvTypeLabel,
            v.tvEquipmentLabel,
            v.tvMaturityLabel
        ).forEach { tv ->
            tv.text = "${tv.text.toString().trimEnd(':', '：')}:"
        }

        // Selection state: show check icon + orange border when selected
        val isSelected = proxyId != null && selectAdapter.selectedIds.contains(proxyId)
        v.ivCheck.visibility = if (isSelected) View.VISIBLE else View.GONE
        // These are ARGB strings. The unselected border keeps only a faint alpha, so that card
        // shows a barely visible outline.
        val borderColor = if (isSelected) "#FFFFB83D" else "#0D333333"
        v.rllCard.helper.setBorderColorNormal(Color.parseColor(borderColor))

        // Bind proxy data
        v.tvProxyName.text = data.proxyName

        // Status colours and text come from the shared status mapping
        val proxyStatus = ProxyStatus.fromBackend(data.status)
        // A null status still yields a visual, so the colours are always set. Only the text falls
        // back to "-" below.
        val visual = ProxyStatusMapper.toVisual(proxyStatus)
        val ctx = v.root.context
        v.rllStatus.helper.setBackgroundColorNormal(ContextCompat.getColor(ctx, visual.bgRes))
        v.rllStatus.helper.setBorderColorNormal(ContextCompat.getColor(ctx, visual.borderRes))
        v.tvStatusText.setTextColor(ContextCompat.getColor(ctx, visual.textColorRes))
        v.tvStatusText.text = if (proxyStatus != null) ctx.getString(visual.textRes) else "-"

        // Source — show provider, fall back to the self-owned source label when null or empty
        v.tvSourceValue.text = data.provider?.takeIf { it.isNotEmpty() }
            ?: ResourceStrings.getString(R.string.ip_proxy_source_self)

        // Extended info
        v.tvAgreementValue.text = data.proxyProtocol ?: "-"
        v.tvOriginValue.text = data.getProxyLocation() ?: "-"
        // Only the codes 1 and 2 are mapped. Any other value, including null, shows "-".
        v.tvTypeValue.text = when (data.proxyType) {
            1 -> ResourceStrings.getString(R.string.ip_proxy_type_static)
            2 -> ResourceStrings.getString(R.string.ip_proxy_type_dynamic)
            else -> "-"
        }
        // The count comes from a getter that never yields null, so the field always shows a
        // number.
        v.tvEquipmentValue.text = data.getSafeBoundDeviceCount().toString()

        // Expire time: only show when brand proxy with non-null value, else "-"
        v.tvMaturityValue.text = if (data.isBrand()) (data.expireTime ?: "-") else "-"

        // Item click: report this proxy to the selection handler
        if (proxyId == null) v.root.setOnClickListener(null) else v.root.setOnClickListener {
            // Clicks report the id and its toggled state. This delegate never changes the selection or redraws
            // itself, so the handler must update the selected ids and refresh the list.
            onSelectionChanged.invoke(proxyId, !isSelected)
        }
    }
}
