/*
 * Renewal page for IP proxies: the user narrows options through IP type, provider, country and
 * bandwidth chips, then picks a package and one existing proxy, and the renew button is enabled
 * once a package and a proxy are chosen. Cached options are applied first, then the view model
 * loads fresh data, and LiveData observers redraw each section when its data changes. Every render
 * method clears its container and rebuilds the child views. A click handler changes a selection on
 * the view model and calls the same render method again, so the view model is the only place that
 * holds selection state.
 */
package com.ld.obdeza.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity2
import ui.action.ClickDispatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.comm.api.bean.ipproxy.ProxyStatus
import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.common.R as CommonR
import com.ld.obdeza.R
import com.ruffian.library.widget.RLinearLayout
import com.ld.obdeza.databinding.ActIpProxyRenewBinding
import app.dispatch.CancelOrderObserver
import app.dispatch.ClickDispatcher3
import app.dispatch.ClickRouter
import app.dispatch.NavigationClickListener
import app.dispatch.PaymentLoginObserver
import app.dispatch.PaymentRewardObserver
import app.dispatch.PurchaseRefreshObserver
import app.dispatch.ViewClickDispatcher
import app.device4.IpProxyFilter
import app.device4.IpProxyLogger
import app.device4.IpTypeFormatter
import app.device4.PackageCardBinder
import app.device4.ProxyStatusMapper
import kotlinx.coroutines.launch
import locale.LocaleHelper
import app.log.ServiceLocator
import app.devicelist.IpProxyRenewPageViewModel

/**
 * ARouter opens this activity by the path string, so other modules can launch it without a class
 * reference.
 */
@Route(path = "/module_phone/ip_proxy_renew")
class IpProxyRenewActivity : BaseActivity2<ActIpProxyRenewBinding, IpProxyRenewPageViewModel>(
    ActIpProxyRenewBinding::inflate
) {

    /**
     * The observers ignore the emitted value and read the current view model state again, so a
     * render also picks up selection changes made since the last emission; the status event only
     * refreshes the renew button.
     */
    override fun initViewObservable() {
        viewModel.optionResp.observe(this) { renderFilters() }
        viewModel.packages.observe(this) { renderPackages() }
        viewModel.proxies.observe(this) { renderProxies() }
        viewModel.statusEvent.observe(this) { updateConfirmButton() }
    }

    /**
     * Options cached under renewTag are applied and published before the network load, so the
     * filter chips can show at once; assigning optionResp lets the renderFilters observer run once
     * it is active.
     */
    override fun afterViewReady() {
        val cached = viewModel.renewTag
        val logOptions = IpProxyLogger.load(cached)
        if (logOptions != null) {
            viewModel.applyOptions(logOptions)
            viewModel.optionResp.value = logOptions
        }
        // The loading flag is raised before the load starts; loadOptions runs in viewModelScope,
        // so it is tied to the view model's lifetime rather than to this activity instance.
        viewModel.loading.value = true
        viewModel.viewModelScope.launch {
            viewModel.loadOptions()
        }
    }

    override fun getImmersionTitleBar(): View = binding.llTitleContainer

    override fun initView() {
        // The four payment, purchase-status and cancel-order events are observed with this
        // activity as lifecycle owner, so delivery follows its lifecycle.
        ServiceLocator.eventServer.observeEvent(this, "event_ip_proxy_third_pay", PaymentConfirmBean::class.java, PaymentRewardObserver(this, 0))
        ServiceLocator.eventServer.observeEvent(this, "event_ip_proxy_google_pay", PaymentConfirmBean::class.java, PaymentLoginObserver(this, 0))
        ServiceLocator.eventServer.observeEvent(this, "event_ip_proxy_pay_status", Boolean::class.java, PurchaseRefreshObserver(false, this))
        ServiceLocator.eventServer.observeEvent(this, "event_ip_proxy_cancel_order", String::class.java, CancelOrderObserver(this, 0))
        
        binding.ivBack.setOnClickListener(NavigationClickListener(this, 3))
        binding.btnRenew.setOnClickListener(ClickDispatcher3(this, 3))
        binding.btnGoBuy.setOnClickListener(ViewClickDispatcher(this, 5))
        
        // Chinese joins the two tip strings with a full-width semicolon, and every other language
        // joins them with a space.
        val tipLanguage = LocaleHelper.getCurrentLocale().language
        val alertText = if (tipLanguage == "zh") {
            "${getString(CommonR.string.ip_proxy_tip_brireria_only)}\uff1b${getString(CommonR.string.ip_proxy_tip_confirm_no_return)}"
        } else {
            "${getString(CommonR.string.ip_proxy_tip_brireria_only)} ${getString(CommonR.string.ip_proxy_tip_confirm_no_return)}"
        }
        binding.tvRenewAlert.text = alertText
        // Sets the button state from the current selections before any data observer has fired.
        updateConfirmButton()

        binding.ivRenewFilter.setOnClickListener(ClickRouter(this, 5))
    }

    @SuppressLint("InflateParams")
    fun renderFilters() {
        // Nothing is drawn until an option response exists, whether from the cache or from the
        // load.
        val resp = viewModel.optionResp.value ?: return
        
        // 1. IP TYPE
        val ipTypeList = IpProxyFilter.uniqueIpTypes(resp)
        val isZh = LocaleHelper.getCurrentLocale().language == "zh"
        // In Chinese the IP-type chips share one row; in other languages they stack full-width.
        // addChipView and addPlaceholderViews both branch on this orientation.
        binding.llIpType.orientation = if (isZh) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        binding.llIpType.removeAllViews()
        ipTypeList.forEachIndexed { index, item ->
            val label = with(IpTypeFormatter) { item.format(this@IpProxyRenewActivity) }
            // The non-null check keeps an empty selection from matching an item whose value is
            // also null.
            val isSelected = viewModel.selectedIpType?.value != null &&
                viewModel.selectedIpType?.value == item.value
            val textView = createChip(label, isSelected, true) {
                viewModel.selectedIpType = item
                // When the IP type changes and the current provider is not offered for the new
                // type and country, the provider and bandwidth are cleared. For example, switching
                // to a type offered only by providers A and B drops a previously chosen provider C
                // and its bandwidth.
                if (IpProxyFilter.providersForIpType(resp, item.value, viewModel.selectedCountry?.value)
                        .none { it.value == viewModel.selectedProvider?.value }) {
                    viewModel.selectedProvider = null
                    viewModel.selectedBandwidth = null
                }
                renderFilters()
            }
            addChipView(binding.llIpType, textView, index)
        }
        addPlaceholderViews(binding.llIpType, ipTypeList.size)

        // 2. PROVIDER
        val providerList = IpProxyFilter.providersForIpType(resp, viewModel.selectedIpType?.value, viewModel.selectedCountry?.value)
        binding.llProvider.orientation = LinearLayout.HORIZONTAL
        binding.llProvider.removeAllViews()
        providerList.forEachIndexed { index, item ->
            val label = item.text ?: ""
            val isSelected = viewModel.selectedProvider?.value != null &&
                viewModel.selectedProvider?.value == item.value
            val textView = createChip(label, isSelected, false) {
                viewModel.selectedProvider = item
                // A provider with no bandwidth list counts as offering none, so any earlier
                // bandwidth choice is cleared.
                val allBw = item.bandWidth ?: emptyList()
                if (viewModel.selectedBandwidth !in allBw) viewModel.selectedBandwidth = null
                renderFilters()
            }
            addChipView(binding.llProvider, textView, index)
        }
        addPlaceholderViews(binding.llProvider, providerList.size)

        // 3. COUNTRY
        binding.tvCountry.text = viewModel.selectedCountry?.text ?: ""
        // The country row has no inline chips; tapping it goes through a click dispatcher, and
        // only the selected country's text is shown here.
        binding.llCountry.setOnClickListener(ClickDispatcher(this, 8))

        // 4. BANDWIDTH
        val currentBwList = viewModel.selectedProvider?.bandWidth ?: emptyList()
        binding.llBandwidth.removeAllViews()
        currentBwList.forEachIndexed { index, bw ->
            val textView = createChip(bw, viewModel.selectedBandwidth == bw, false) {
                viewModel.selectedBandwidth = bw
                renderFilters()
            }
            addChipView(binding.llBandwidth, textView, index)
        }
        addPlaceholderViews(binding.llBandwidth, currentBwList.size)
    }

    // Pads a horizontal row with empty cells so chips keep a three-column width
    fun addPlaceholderViews(container: LinearLayout, usedCount: Int) {
        if (container.orientation != LinearLayout.HORIZONTAL) return
        val maxCols = 3
        // Example: with one chip, two placeholders of weight 1 are added, so the chip takes one
        // third of the row. With four or more chips none are added, and the chips share the row
        // equally.
        val visibleCols = maxOf(0, maxCols - usedCount)
        for (i in 0 until visibleCols) {
            val placeholder = View(this)
            // Each placeholder gets an 8dp start margin, even when it is the first child of an
            // empty row.
            val params = LinearLayout.LayoutParams(0, dpToPx(28)).apply {
                weight = 1f
                marginStart = dpToPx(8)
            }
            placeholder.layoutParams = params
            container.addView(placeholder)
        }
    }

    fun addChipView(container: LinearLayout, view: TextView, index: Int) {
        // In a vertical container each chip is full width with an 8dp gap above every chip but the
        // first. In a horizontal row the chips share the width by equal weight, with an 8dp start
        // margin after the first.
        if (container.orientation != LinearLayout.HORIZONTAL) {
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(28))
            if (index > 0) params.topMargin = dpToPx(8)
            view.layoutParams = params
        } else {
            val params = LinearLayout.LayoutParams(0, dpToPx(28)).apply {
                weight = 1f
                if (index > 0) {
                    marginStart = dpToPx(8)
                }
            }
            view.layoutParams = params
        }
        container.addView(view)
    }

    fun createChip(label: String, isSelected: Boolean, isIpType: Boolean, onClick: () -> Unit): TextView {
        return TextView(this).apply {
            text = label
            textSize = 12f
            // IP-type chips are start-aligned only outside Chinese, which matches the stacked
            // full-width layout used in that case; all other chips are centred.
            gravity = if (isIpType && LocaleHelper.getCurrentLocale().language != "zh") Gravity.CENTER_VERTICAL or Gravity.START else Gravity.CENTER
            setPadding(dpToPx(10), dpToPx(4), dpToPx(10), dpToPx(4))
            setBackgroundResource(
                if (isSelected) R.drawable.shape_ip_proxy_chip_selected
                else R.drawable.shape_ip_proxy_chip_normal
            )
            setTextColor(
                if (isSelected) Color.parseColor("#FF27201C")
                else Color.parseColor("#FF666666")
            )
            typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            setOnClickListener { onClick() }
        }
    }

    @SuppressLint("InflateParams")
    fun renderPackages() {
        // A null list counts as empty: the list is hidden, the empty view is shown and the button
        // is still refreshed.
        val list = viewModel.packages.value ?: emptyList()
        val isEmpty = list.isEmpty()
        binding.llPackage.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.llPackageEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        if (isEmpty) {
            updateConfirmButton()
            return
        }
        binding.llPackage.removeAllViews()
        list.forEach { item ->
            PackageCardBinder.bind(this, binding.llPackage, item, viewModel.selectedPackage == item) {
                viewModel.selectedPackage = item
                renderPackages()
            }
        }
        updateConfirmButton()
    }

    @SuppressLint("InflateParams")
    fun renderProxies() {
        // The loading view is swapped for the content only here, so the page stays in its loading
        // state until the proxy list has been emitted, even an empty one.
        binding.loadingContainer.visibility = View.GONE
        binding.scrollView.visibility = View.VISIBLE
        binding.llBottomBar.visibility = View.VISIBLE

        val list = viewModel.proxies.value ?: emptyList()
        val isEmpty = list.isEmpty()
        binding.llProxy.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.llProxyEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        if (isEmpty) {
            updateConfirmButton()
            return
        }
        
        binding.llProxy.removeAllViews()
        list.forEach { proxy ->
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_ip_proxy_renew_proxy, binding.llProxy, false)
            // Proxies are matched by id rather than by object, so the selection survives a reload
            // that returns new instances.
            val isSelected = proxy.id == viewModel.selectedProxyId

            ViewCompat.requireViewById<TextView>(itemView, R.id.tv_proxy_name).text = proxy.proxyName ?: "-"

            val statusEnum = ProxyStatus.fromBackend(proxy.status)
            val uiStatus = ProxyStatusMapper.toVisual(statusEnum)

            val rllStatus = ViewCompat.requireViewById<RLinearLayout>(itemView, R.id.rll_status)
            val tvStatusText = ViewCompat.requireViewById<TextView>(itemView, R.id.tv_status_text)
            rllStatus.helper.setBackgroundColorNormal(ContextCompat.getColor(this, uiStatus.bgRes))
            rllStatus.helper.setBorderColorNormal(ContextCompat.getColor(this, uiStatus.borderRes))
            tvStatusText.setTextColor(ContextCompat.getColor(this, uiStatus.textColorRes))
            // An unknown backend status still gets colours from the mapper for a null status, but
            // its text shows as "-".
            tvStatusText.text = if (statusEnum == null) "-" else getString(uiStatus.textRes)

            ViewCompat.requireViewById<TextView>(itemView, R.id.tv_agreement_label).text = "${getString(CommonR.string.ip_proxy_field_agreement)}:"
            ViewCompat.requireViewById<TextView>(itemView, R.id.tv_agreement_value).text = proxy.proxyProtocol ?: "-"
            ViewCompat.requireViewById<TextView>(itemView, R.id.tv_equipment_label).text = "${getString(CommonR.string.ip_proxy_field_equipment)}:"
            ViewCompat.requireViewById<TextView>(itemView, R.id.tv_equipment_value).text = proxy.getSafeBoundDeviceCount().toString()
            ViewCompat.requireViewById<TextView>(itemView, R.id.tv_origin_label).text = "${getString(CommonR.string.ip_proxy_field_origin)}:"
            ViewCompat.requireViewById<TextView>(itemView, R.id.tv_origin_value).text = proxy.getProxyLocation() ?: "-"
            ViewCompat.requireViewById<TextView>(itemView, R.id.tv_expire_label).text = "${getString(CommonR.string.ip_proxy_field_maturity)}:"
            ViewCompat.requireViewById<TextView>(itemView, R.id.tv_expire_value).text = proxy.expireTime ?: "-"

            // A safe cast: if the root is not an RLinearLayout, the row is drawn without a
            // selection highlight.
            val rllRoot = itemView.findViewById<View>(R.id.rll_proxy_root) as? RLinearLayout
            rllRoot?.helper?.apply {
                if (isSelected) {
                    // The selected row uses the colour array from common_buy_component as its
                    // background, with an amber border.
                    setBackgroundColorNormalArray(itemView.context.resources.getIntArray(CommonR.array.common_buy_component))
                    setBorderColorNormal(Color.parseColor("#FFFFB83D"))
                } else {
                    setBackgroundColorNormal(Color.parseColor("#FFFAFAFA"))
                    setBorderColorNormal(Color.parseColor("#0D333333"))
                }
                setBorderWidthNormal(dpToPx(1))
            }

            // Tapping a row stores its id and rebuilds every proxy row, so the highlight moves to
            // the tapped row.
            itemView.setOnClickListener {
                viewModel.selectedProxyId = proxy.id
                renderProxies()
            }
            binding.llProxy.addView(itemView)
        }
        updateConfirmButton()
    }

    fun updateConfirmButton() {
        // Only a package and a proxy are required; the filter selections do not affect whether
        // renewal is enabled.
        val isReady = viewModel.selectedPackage != null && viewModel.selectedProxyId != null
        binding.btnRenew.isEnabled = isReady

        val bgColor = if (isReady) "#FFFFB83D" else "#99E2E5E4"
        binding.btnRenew.helper.setBackgroundColorNormal(Color.parseColor(bgColor))

        if (isReady) {
            binding.btnRenew.setTextColor(Color.parseColor("#FFFFFFFF"))
        } else {
            binding.btnRenew.setTextColor(Color.parseColor("#999999"))
        }
    }

    fun dpToPx(dp: Int): Int {
        // The result is truncated toward zero. At density 2.75, 28dp gives 77px and 8dp gives
        // 22px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    companion object {
        const val ZERO = 0
    }
}
