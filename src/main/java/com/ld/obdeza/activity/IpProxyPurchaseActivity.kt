/*
 * Builds the IP proxy purchase screen, which shows rows of option chips (IP type, country,
 * provider, bandwidth) and a list of package cards from the view model's live data, and registers
 * payment and order event observers. In afterViewReady a cached option response stored under "BUY"
 * is applied and published first. A fresh request is then launched in the view model's scope. Each
 * non-null option response runs refreshOptionViews, which rebuilds every chip row from scratch and
 * ends with refreshBandwidthChips. Package list emissions go to updatePackageList. Chip and card
 * highlights are read from the view model's selected* fields, so those fields must hold the new
 * choice before a refresh redraws the views.
 */
package com.ld.obdeza.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.viewModelScope

import app.base.BaseActivity2
import app.callbacks2.IpProxyCountryClickListener
import app.callbacks2.IpProxyPurchaseCallback
import app.callbacks2.IpTypeSelected
import app.callbacks2.ProviderOptionSelected
import app.callbacks2.SetQueryValueAction
import app.callbacks.ClickRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.comm.api.bean.ipproxy.IpProxyPackageBean
import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.common.R
import com.ld.obdeza.R as YunR
import com.ld.obdeza.databinding.ActIpProxyPurchaseBinding
import app.dispatch.CancelOrderObserver
import app.dispatch.ButtonClickDispatcher
import app.dispatch.ClickDispatcher2
import app.dispatch.PaymentLoginObserver
import app.dispatch.PaymentRewardObserver
import app.dispatch.PurchaseRefreshObserver
import app.device4.IpProxyFilter
import app.device4.IpProxyLogger
import app.device4.IpTypeFormatter
import app.device4.PackageCardBinder
import locale.LocaleHelper
import app.log.ServiceLocator
import app.devicelist.IpProxyPurchaseViewModel
import kotlinx.coroutines.launch

@Route(path = "/module_phone/ip_proxy_purchase")
class IpProxyPurchaseActivity : BaseActivity2<ActIpProxyPurchaseBinding, IpProxyPurchaseViewModel>(
    ActIpProxyPurchaseBinding::inflate
) {
    override fun getImmersionTitleBar(): View = binding.llTitleContainer

    override fun initView() {

        binding.ivBack.setOnClickListener(ClickDispatcher2(this, 4))
        binding.btnPurchase.setOnClickListener(ButtonClickDispatcher(this, 4))
        // For the Chinese locale the two tips are joined with a full-width semicolon. Every other
        // locale joins them with a single space.
        val alertText = if (LocaleHelper.getCurrentLocale().language == "zh") {
            getString(R.string.ip_proxy_tip_brireria_only) + "；" + getString(R.string.ip_proxy_tip_confirm_no_return)
        } else {
            getString(R.string.ip_proxy_tip_brireria_only) + " " + getString(R.string.ip_proxy_tip_confirm_no_return)
        }
        binding.tvPurchaseAlert.text = alertText

        (ServiceLocator.eventServer).observeEvent(
            this,
            "event_ip_proxy_third_pay",
            PaymentConfirmBean::class.java,
            PaymentRewardObserver(this, 0)
        )
        (ServiceLocator.eventServer).observeEvent(
            this,
            "event_ip_proxy_google_pay",
            PaymentConfirmBean::class.java,
            PaymentLoginObserver(this, 0)
        )

        // Each event key is paired with the payload class its observer receives. Payment
        // confirmations carry a PaymentConfirmBean, pay status carries a Boolean and order
        // cancellation carries a String.
        ServiceLocator.eventServer
            .observeEvent(
            this,
            "event_ip_proxy_pay_status",
            Boolean::class.java,
            PurchaseRefreshObserver(true, this)
        )

        ServiceLocator.eventServer
            .observeEvent(
                this,
                "event_ip_proxy_cancel_order",
                String::class.java,
                CancelOrderObserver(this, 0)
            )
    }

    override fun initViewObservable() {

        viewModel.getOptionResp().observe(this) { resp ->
            if (resp != null) {
                // A null response skips the redraw, so the chips already on screen stay as they
                // are.
                refreshOptionViews()
            }
        }

        viewModel.packageListLive.observe(this) { packages ->
            updatePackageList(packages)
        }

        viewModel.observableState.observe(this) { }
    }

    override fun afterViewReady() {

        // Show cached options first, then load fresh ones
        val cached = IpProxyLogger.load("BUY")
        if (cached != null) {
            // applyOptions receives the cached options before the value is published. The view
            // model therefore holds them when the option observer redraws.
            viewModel.applyOptions(cached)
            viewModel.getOptionResp().value = cached
        }

        // The loading flag is raised before the request starts. The request runs in the view
        // model's coroutine scope, not the activity's.
        viewModel.loading.value = true
        viewModel.viewModelScope.launch {
            viewModel.requestOptions()
        }
    }

    /**
     * Shows the empty placeholder when the list is empty; otherwise it replaces every card. The
     * purchase button's enabled state and colours follow the current selection in both cases.
     */
    @SuppressLint("InflateParams")
    fun updatePackageList(packages: List<IpProxyPackageBean>) {
        val isEmpty = packages.isEmpty()
        binding.llPackage.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.llPackageEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE

        // The button depends only on whether selectedPackage is non-null, not on whether the new
        // list still contains that package.
        val enableClick = viewModel.selectedPackage != null
        binding.btnPurchase.isEnabled = enableClick
        binding.btnPurchase.helper.setBackgroundColorNormal(
            android.graphics.Color.parseColor(
                if (enableClick) {
                    "#FFFFB83D"
                } else {
                    "#99E2E5E4"
                }
            )
        )
        binding.btnPurchase.setTextColor(
            android.graphics.Color.parseColor(
                if (enableClick) {
                    "#FFFFFFFF"
                } else {
                    "#999999"
                }
            )
        )

        // For an empty list the old cards are not removed; they are only hidden because llPackage
        // is GONE.
        if (!isEmpty) {
            binding.llPackage.removeAllViews()
            packages.forEach { pkg ->
                val isSelected = viewModel.selectedPackage == pkg
                PackageCardBinder.bind(
                    this,
                    binding.llPackage,
                    pkg,
                    isSelected,
                    IpProxyPurchaseCallback(this, pkg, packages)
                )
            }
        }
    }

    /**
     * Rebuilds the IP type, country, provider and bandwidth rows from the current option response
     * and the view model's selections.
     */
    fun refreshOptionViews() {
        val optionRespV2 = viewModel.getOptionResp().value
        val filterOptions = IpProxyFilter.uniqueIpTypes(optionRespV2)
        // Outside the Chinese locale, IP type chips are stacked vertically and start-aligned. In
        // the Chinese locale they share one horizontal row.
        binding.llIpType.orientation =
            if (LocaleHelper.getCurrentLocale().language != "zh") {
                LinearLayout.VERTICAL
            } else {
                LinearLayout.HORIZONTAL
            }
        binding.llIpType.removeAllViews()

        filterOptions.forEachIndexed { index, option ->
            val displayText = with(IpTypeFormatter) { option.format(this@IpProxyPurchaseActivity) }
            // A null selected value never highlights a chip, even if an option's value is also
            // null.
            val isSelected = viewModel.selectedIpType?.value != null &&
                viewModel.selectedIpType?.value == option.value
            val chip = createChipView(
                displayText,
                isSelected,
                LocaleHelper.getCurrentLocale().language != "zh",
                IpTypeSelected(this, option)
            )
            addChipToLayout(binding.llIpType, chip, index)
        }

        if (binding.llIpType.orientation == LinearLayout.HORIZONTAL) {
            // Pad the row to three equal slots
            val placeholders = (3 - filterOptions.size).coerceAtLeast(0)
            repeat(placeholders) {
                val view = android.view.View(this)
                val lp = LinearLayout.LayoutParams(0, dpToPx(28))
                lp.weight = 1f
                lp.marginStart = dpToPx(8)
                view.layoutParams = lp
                binding.llIpType.addView(view)
            }
        }

        // With no country selected, the label is cleared to an empty string.
        binding.tvCountry.text = viewModel.selectedOption?.text ?: ""
        binding.llCountry.setOnClickListener(IpProxyCountryClickListener(this))

        // The providers depend on both the selected IP type and the selected country value, so
        // changing either needs this method to run again.
        val filterProviders = IpProxyFilter.providersForIpType(
            viewModel.getOptionResp().value,
            viewModel.selectedIpType?.value,
            viewModel.selectedOption?.value
        )
        binding.llProvider.orientation = LinearLayout.HORIZONTAL
        binding.llProvider.removeAllViews()
        filterProviders.forEachIndexed { index, provider ->
            val chip = createChipView(
                provider.text ?: "",
                viewModel.selectedProvider == provider,
                false,
                ProviderOptionSelected(this, provider)
            )
            // Provider chips have a fixed 109x28 dp size rather than a weight, with an 8 dp gap
            // before every chip after the first.
            val params = LinearLayout.LayoutParams(dpToPx(109), dpToPx(28))
            if (index > 0) params.marginStart = dpToPx(8)
            chip.layoutParams = params
            binding.llProvider.addView(chip)
        }

        // Bandwidth runs last because its chips come from selectedProvider.
        refreshBandwidthChips()
    }

    @SuppressLint("InflateParams")
    fun refreshBandwidthChips() {
        val selectedProvider = viewModel.selectedProvider
        // With no provider selected the list is empty, so the bandwidth row is simply cleared.
        val bandwidthList = selectedProvider?.bandWidth ?: emptyList()
        binding.llBandwidth.orientation = LinearLayout.HORIZONTAL
        binding.llBandwidth.removeAllViews()
        bandwidthList.forEachIndexed { index, bandwidth ->
            val chip = createChipView(
                bandwidth,
                viewModel.selectedBandwidth == bandwidth,
                false,
                SetQueryValueAction(this, bandwidth)
            )
            // A lone bandwidth chip gets the fixed 109 dp provider-chip width instead of
            // stretching across the whole weighted row.
            if (bandwidthList.size == 1) {
                val lp = LinearLayout.LayoutParams(dpToPx(109), dpToPx(28))
                chip.layoutParams = lp
                binding.llBandwidth.addView(chip)
            } else {
                addChipToLayout(binding.llBandwidth, chip, index)
            }
        }
    }

    /**
     * Builds one 12sp chip. The selected flag switches the background drawable, the text colour
     * and bold text together. The start flag left-aligns the text for the vertical layout.
     */
    fun createChipView(text: String, selected: Boolean, start: Boolean, onClick: () -> Unit): TextView {
        val view = TextView(this)
        view.text = text
        view.textSize = 12f
        view.gravity = if (start) android.view.Gravity.START or android.view.Gravity.CENTER_VERTICAL else android.view.Gravity.CENTER
        view.setPadding(dpToPx(10), dpToPx(4), dpToPx(10), dpToPx(4))
        view.setBackgroundResource(if (selected) YunR.drawable.shape_ip_proxy_chip_selected else YunR.drawable.shape_ip_proxy_chip_normal)
        view.setTextColor(if (selected) android.graphics.Color.parseColor("#FF27201C") else android.graphics.Color.parseColor("#FF666666"))
        view.typeface = if (selected) android.graphics.Typeface.DEFAULT_BOLD else android.graphics.Typeface.DEFAULT
        view.setOnClickListener(ClickRouter(onClick, 4))
        return view
    }

    /**
     * In a horizontal layout every chip gets weight 1 and zero width, so the chips share the row
     * equally. In a vertical layout chips are full width. Index 0 gets no margin, and every later
     * chip gets an 8 dp gap on the side facing the previous chip.
     */
    fun addChipToLayout(layout: LinearLayout, view: TextView, index: Int) {
        val params = if (layout.orientation == LinearLayout.HORIZONTAL) {
            LinearLayout.LayoutParams(0, dpToPx(28)).apply {
                weight = 1f
                if (index > 0) {
                    marginStart = dpToPx(8)
                }
            }
        } else {
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(28)).apply {
                if (index > 0) {
                    topMargin = dpToPx(8)
                }
            }
        }
        view.layoutParams = params
        layout.addView(view)
    }

    fun dpToPx(dp: Int): Int {
        // The result is truncated, not rounded. At density 2.75, 28 dp gives 77 px and 109 dp
        // gives 299.75, which becomes 299 px.
        return (dp * resources.displayMetrics.density).toInt()
    }
}
