package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.area.AreaInfo
import app.bootstrap.ToastUtils2
import app.click2.ClickDebounceUtils
import app.log.ServiceLocator
import app.region.AreaNames
import app.util.CardTypeFormatter
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.SubsCenterOrderBean
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.GoogleLocalPrice
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.bean.getAndroidVersionName
import com.ld.obdeza.R
import com.ld.obdeza.databinding.PopSubsOrderConfirmBinding
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo
import money.MoneyUtils
import ui.binding3.ProductDetailBinding
import java.math.BigDecimal

/**
 * Confirm-order popup for a subscription package: shows the package, area, OS and price (the
 * Google Play localized price when one is known), then places the subscription order, or the
 * subscription renewal when device ids are given.
 */
@SuppressLint("ViewConstructor")
class PopSubsConfirmOrder(
    context: Context,
    private val parentOwner: LifecycleOwner,
    private val bean: ObdeZaPriceBean,
    private val area: AreaInfo?,
    private val os: DeviceOSVersion?,
    private val deviceIds: String?,
    private val isCustomMachine: Boolean = false,
) : BottomPopupView(context) {

    private var binding: PopSubsOrderConfirmBinding? = null

    /** Guards against a second order while one is in flight. */
    private var isOrdering = false

    companion object {
        var delegate: SubsConfirmLifecycleDelegate? = null

        /** The initial value of a binding lazy: the binding built in onCreate. */
        @JvmStatic
        fun createLazyValue(pop: PopSubsConfirmOrder): PopSubsOrderConfirmBinding = pop.binding!!

        /** Subscription renewal of the given devices (comma-separated ids). */
        @JvmStatic
        fun show(
            context: Context,
            owner: LifecycleOwner,
            bean: ObdeZaPriceBean?,
            area: AreaInfo?,
            os: DeviceOSVersion?,
            deviceIds: String?,
            isCustomMachine: Boolean
        ) {
            bean ?: return
            open(context, owner, bean, area, os, deviceIds, isCustomMachine)
        }

        /** Subscription purchase; snapshot is the Google Play price already queried for the bean. */
        @JvmStatic
        fun showPopup(
            context: Context,
            activity: LifecycleOwner,
            priceBean: ObdeZaPriceBean,
            areaBean: AreaInfo?,
            androidVersion: DeviceOSVersion?,
            snapshot: GoogleLocalPrice? = null,
            isCustomMachine: Boolean = false
        ) {
            if (snapshot != null) priceBean.googleLocalPrice = snapshot
            open(context, activity, priceBean, areaBean, androidVersion, null, isCustomMachine)
        }

        private fun open(
            context: Context,
            owner: LifecycleOwner,
            bean: ObdeZaPriceBean,
            area: AreaInfo?,
            os: DeviceOSVersion?,
            deviceIds: String?,
            isCustomMachine: Boolean
        ) {
            if (delegate == null) {
                delegate = SubsConfirmLifecycleDelegate()
            }
            // Only one popup at a time; a new one replaces a popup that is no longer showing
            delegate?.takeIf { it.popup == null || !it.popup!!.isShow() }?.let { delegate ->
                owner.lifecycle.addObserver(delegate)
                delegate.popup = PopSubsConfirmOrder(context, owner, bean, area, os, deviceIds, isCustomMachine)
                delegate.popup!!.popupInfo = PopupInfo().also { info ->
                    info.isDismissOnBackPressed = true
                    info.hasShadowBg = true
                    info.borderRadius = 15.0f
                    info.isMoveUpToKeyboard = true
                    info.isRequestFocus = true
                    info.hasNavigationBar = true
                    info.isDestroyOnDismiss = false
                    info.enableDrag = false
                    info.isDismissOnTouchOutside = false
                    info.autoFocusEditText = false
                    info.hostLifecycle = owner.lifecycle
                }
                delegate.popup!!.show()
            }
        }

        /** Pay button click routed from a shared click listener. */
        @JvmStatic
        fun onConfirmClick(popup: PopSubsConfirmOrder, v: View) {
            ClickDebounceUtils.disableBriefly(v)
            popup.placeOrder()
        }

        @JvmStatic
        fun onBuyClick(popup: PopSubsConfirmOrder, v: View) = onConfirmClick(popup, v)

        /** The price arrow opens the discount detail panel, as the buy popup's info icon does. */
        @JvmStatic
        fun onArrowClick(popup: PopSubsConfirmOrder, binding: ProductDetailBinding, v: View) {
            binding.bottomLayout.visibility = View.VISIBLE
        }

        /** The price row opens or closes the discount detail panel, as the buy popup's discount row does. */
        @JvmStatic
        fun onPriceClick(popup: PopSubsConfirmOrder, binding: ProductDetailBinding, v: View) {
            binding.bottomLayout.visibility =
                if (binding.bottomLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        /** The close icon of the discount detail panel hides it. */
        @JvmStatic
        fun onDiscountCloseClick(popup: PopSubsConfirmOrder, binding: ProductDetailBinding, v: View) {
            binding.bottomLayout.visibility = View.GONE
        }

        /** A tap on the dim layer behind the discount detail panel hides it. */
        @JvmStatic
        fun onDiscountDimClick(popup: PopSubsConfirmOrder, binding: ProductDetailBinding, v: View) {
            binding.bottomLayout.visibility = View.GONE
        }

        /** Result of the subscription order request. */
        @JvmStatic
        fun onOrderResult(popup: PopSubsConfirmOrder, result: LDResultWrapper<*>) {
            popup.isOrdering = false
            if (result.isOk()) {
                // Payment goes on in the pay service; the popup is done.
                popup.dismiss()
            } else {
                ServiceLocator.logErrorWithTag("SubsOrder", "subs order fail: code=${result.code}, msg=${result.msg}")
                ToastUtils2.show(result.msg)
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.pop_subs_order_confirm

    override fun onCreate() {
        super.onCreate()
        binding = PopSubsOrderConfirmBinding.bind(popupImplView)
        bindView()
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        delegate?.let { parentOwner.lifecycle.removeObserver(it) }
        // Clearing the shared delegate lets the next show build a fresh one.
        delegate = null
    }

    private fun bindView() {
        val b = binding ?: return
        b.popIvClose.setOnClickListener { dismiss() }
        CardTypeFormatter.bindIcon(b.ivTypeIcon, bean.cardType)
        b.tvPriceName.text = bean.showPriceName
        b.tvArea.text = area?.let { AreaNames.displayName(it) } ?: AreaNames.displayName(bean.area)
        if (os != null) b.tvOs.text = getAndroidVersionName(os)
        val count = deviceIds?.split(',')?.count { it.isNotBlank() }?.takeIf { it > 0 } ?: 1
        b.tvDeviceQuantity.text = "x$count"
        b.tvPayButton.setOnClickListener { onConfirmClick(this, it) }
        refreshGooglePrice()
    }

    /**
     * Shows the Google Play localized price when the bean has one, otherwise the server price;
     * called again when the Play price arrives while the popup is showing.
     */
    fun refreshGooglePrice() {
        val b = binding ?: return
        val google = bean.googleLocalPrice
        val first = bean.firstDiscountDollar
        val limit = bean.limitDiscountDollar
        b.groupFirstDiscount.visibility = if (first > BigDecimal.ZERO) View.VISIBLE else View.GONE
        b.groupLimitDiscount.visibility = if (limit > BigDecimal.ZERO) View.VISIBLE else View.GONE
        b.priceFirstDiscount.setAmount(first)
        b.priceLimitDiscount.setAmount(limit)
        val origin = bean.originPriceDollar
        if (origin > BigDecimal.ZERO) {
            b.tvOriginPrice.visibility = View.VISIBLE
            b.tvOriginPrice.text = "US$ " + MoneyUtils.formatDecimal(origin)
        } else {
            b.tvOriginPrice.visibility = View.GONE
        }
        val count = deviceIds?.split(',')?.count { it.isNotBlank() }?.takeIf { it > 0 } ?: 1
        if (google != null) {
            val micros = google.introPriceAmountMicros ?: google.priceAmountMicros
            val amount = BigDecimal(micros).divide(BigDecimal(1_000_000))
            b.tvPrice.setAmount(google.currencyCode, amount)
            b.priceCount.setAmount(google.currencyCode, amount)
            b.priceTotal.setAmount(google.currencyCode, amount.multiply(BigDecimal(count)))
            b.tvGpSubsDetail.text = google.formattedPrice
        } else {
            b.tvPrice.setAmount(bean.priceDollar)
            b.priceCount.setAmount(bean.priceDollar)
            b.priceTotal.setAmount(bean.priceDollar.multiply(BigDecimal(count)))
        }
    }

    private fun placeOrder() {
        if (isOrdering) return
        isOrdering = true
        val observer = androidx.lifecycle.Observer<LDResultWrapper<SubsCenterOrderBean>> { onOrderResult(this, it) }
        val ids = deviceIds
        if (ids.isNullOrEmpty()) {
            ServiceLocator.getLdPayServer().subsAnOrder(this, bean, null, observer)
        } else {
            ServiceLocator.getLdPayServer().subsAnRenewOrder(this, bean, ids, observer)
        }
    }
}
