/*
 * Shows a bottom-sheet confirmation for buying or renewing IP proxies, with a quantity picker only
 * when buying. showPopup builds the popup and records it in a shared lifecycle delegate; onCreate
 * binds the layout, and bindView fills the labels, sets up the adder and subscribes to the wallet
 * balance, each of which feeds recalc. Confirm runs submitOrder on the owner's lifecycle scope,
 * which calls the renew or purchase endpoint. The result is then either handed to a combine-pay
 * dismiss task or paid from the wallet, and a failed wallet payment cancels the order in up to
 * three attempts. isSubmitting and the disabled confirm button keep only one request in flight,
 * and dismissal detaches and clears the shared delegate.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dispatch.CombinePayDismissTask
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.ipproxy.IpProxyPayBean
import com.ld.comm.api.bean.ipproxy.IpProxyPurchaseReq
import com.ld.comm.api.bean.ipproxy.IpProxyRenewReq
import com.ld.common.R as CommonR
import com.ld.obdeza.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.util.KeyboardUtils
import com.ruffian.library.widget.REditText
import ui.binding3.IpProxyOrderData
import com.ld.comm.api.bean.wallet.MyBalanceBean
import kotlinx.coroutines.launch
import locale.LocaleHelper
import login.LoginManager2
import me.jessyan.autosize.utils.AutoSizeUtils
import money.centsToYuan
import service.apiServer
import service.eventServer
import service.logError
import service.payServer
import app.globals.ToastUtils2
import java.math.BigDecimal

/**
 * Prices arrive in cents; renew mode sends proxyIds, while purchase mode sends country, bandWidth
 * and the chosen quantity.
 */
@SuppressLint("ViewConstructor")
class PopIpProxyConfirmOrder(
    context: Context,
    val owner: LifecycleOwner,
    private val isRenew: Boolean,
    private val priceId: Int,
    private val priceName: String,
    private val unitPrice: Long, // cents per item
    private val initNum: Int,
    private val proxyIds: List<Int>?, // used for renew
    // Extra display data passed from call sites
    private val country: String? = null,          // purchase: country param for API call
    private val ipTypeText: String? = null,       // purchase: IP type text
    private val countryText: String? = null,      // purchase: 地區 text
    private val bandWidth: String? = null,        // purchase: bandwidth, appended to priceName if missing
    private val renewIpTypeText: String? = null,  // renew: IP type text
    private val renewLocationText: String? = null // renew: location text
) : BottomPopupView(context) {

    /**
     * Current quantity used by recalc and the purchase request; for purchases bindView clamps it
     * to 1..100, while renew keeps initNum, which showPopup always passes as 1.
     */
    private var num = initNum
    /**
     * Set before the request is launched and cleared in its finally block, so repeated taps while
     * a request runs do nothing.
     */
    private var isSubmitting = false
    /**
     * Starts at zero, so until the first balance arrives the insufficient tag shows whenever the
     * total is above zero.
     */
    private var balanceDollar: BigDecimal = BigDecimal.ZERO
    /**
     * Null until onCreate binds the view; bindView and recalc return early while it is null.
     */
    private var binding: IpProxyOrderData? = null

    override fun getImplLayoutId(): Int = R.layout.pop_ip_proxy_confirm_order

    companion object {
        /**
         * One delegate for all instances; showPopup checks its popup to avoid stacking a second
         * sheet while one is showing.
         */
        internal var delegate: ConfirmLifecycleDelegate? = null

        /**
         * Same effect as the close and confirm listeners bindView sets directly.
         */
        @JvmStatic
        fun onCancelClick(pop: PopIpProxyConfirmOrder, view: View) = pop.dismiss()

        @JvmStatic
        fun onSubmitClick(pop: PopIpProxyConfirmOrder, view: View) = pop.submitOrder()

        /** The wallet balance arrived: keep it in dollars and refresh the totals. */
        @JvmStatic
        fun onBalanceLoaded(pop: PopIpProxyConfirmOrder, bean: MyBalanceBean?) {
            // A null bean leaves the previous balance and totals as they were.
            bean ?: return
            pop.balanceDollar = bean.centBalance.centsToYuan()
            pop.recalc()
        }

        /** The quantity adder changed: below 1 snaps back to 1, then the totals refresh. */
        @JvmStatic
        fun onNumChanged(b: IpProxyOrderData, pop: PopIpProxyConfirmOrder, v: Int) {
            // For example, v = 0 resets the adder to 1 and num to 1, while v = 5 sets num to 5.
            if (v < 1) { b.adderView.setValue(1); pop.num = 1 } else pop.num = v
            pop.recalc()
        }

        fun showPopup(
            owner: LifecycleOwner,
            context: Context,
            isRenew: Boolean,
            priceId: Int,
            priceName: String,
            unitPrice: Long,
            proxyIds: List<Int>? = null,
            country: String? = null,
            ipTypeText: String? = null,
            countryText: String? = null,
            bandWidth: String? = null,
            renewIpTypeText: String? = null,
            renewLocationText: String? = null
        ) {
            // Created lazily and kept until doAfterDismiss nulls it, so the next call after a
            // dismissal builds a new one.
            if (delegate == null) {
                delegate = ConfirmLifecycleDelegate()
            }
            delegate?.let {
                // If the recorded popup is still showing, the whole call is a no-op.
                if (it.popup == null || it.popup?.isShow == false) {
                    // The observer is added on each show and removed again in doAfterDismiss.
                    owner.lifecycle.addObserver(it)
                    val popup = PopIpProxyConfirmOrder(
                        context, owner, isRenew, priceId, priceName, unitPrice, 1, proxyIds,
                        country, ipTypeText, countryText, bandWidth, renewIpTypeText, renewLocationText
                    )
                    it.popup = popup
                    // Back dismisses, but outside touches and auto-dismiss do not, and the popup
                    // is destroyed on dismissal and bound to the owner's lifecycle.
                    popup.popupInfo = PopupInfo().apply {
                        isDismissOnBackPressed = true
                        hasShadowBg = true
                        atView = null
                        touchPoint = null
                        borderRadius = 15f
                        hasBlurBg = false
                        isRequestFocus = true
                        maxWidth = 0
                        hasNavigationBar = true
                        shadowBgColor = 0
                        enableDrag = false
                        isMoveUpToKeyboard = true
                        keepScreenOn = true
                        autoDismiss = false
                        isDestroyOnDismiss = true
                        isDismissOnTouchOutside = false
                        autoFocusEditText = false
                        hostLifecycle = owner.lifecycle
                    }
                    it.popup?.show()
                }
            }
        }
    }

    private fun bindView() {
        val b = binding ?: return
        b.ivClose.setOnClickListener { dismiss() }

        // ── Pre-show label VISIBLE rows based on active mode ──
        b.llPurchaseTip.setVisibility(View.VISIBLE)
        // Purchase mode fills the type and region rows only for the texts that were passed; rows
        // without text keep their layout visibility.
        if (!isRenew) {
            if (ipTypeText != null) { b.llPurchaseType.setVisibility(View.VISIBLE); b.tvPurchaseTypeValue.text = ipTypeText }
            if (countryText != null) { b.llPurchaseRegion.setVisibility(View.VISIBLE); b.tvRegionValue.text = countryText }
        } else {
            if (renewIpTypeText != null) {
                // In renew mode the type row's label is replaced with the purchase IP-type string
                // before showing the renew value.
                b.tvPurchaseTypeLabel.text = context.getString(CommonR.string.ip_proxy_purchase_ip_type)
                b.llPurchaseType.setVisibility(View.VISIBLE); b.tvPurchaseTypeValue.text = renewIpTypeText
            }
            if (renewLocationText != null) { b.llPurchaseRegion.setVisibility(View.VISIBLE); b.tvRegionValue.text = renewLocationText }
        }

        // ── Fixed bottom labels ───────────────────────────────
        b.tvServiceValue.text = if (!isRenew && bandWidth != null && !priceName.contains(bandWidth))
            "$priceName($bandWidth)" else priceName
        // Shows the unit price, not the total; for example, 1250 cents becomes "US$ 12.50".
        b.tvPriceValue.text = "US$ ${formatPrice(unitPrice)}"

        // A Chinese locale joins the two tip strings with a full-width semicolon, and any other
        // locale uses a space.
        val seperator = if(LocaleHelper.getCurrentLocale().language == "zh") "；" else " "
        b.tvPurchaseTipText.text = context.getString(CommonR.string.ip_proxy_tip_brireria_only) + seperator + context.getString(CommonR.string.ip_proxy_tip_confirm_no_return)

        // Confirm → submit order
        b.btnConfirm.setOnClickListener { submitOrder() }

        // ── Quantity AdderView (hidden for renew) ─────────────
        if (!isRenew) {
            b.llQuantity.setVisibility(View.VISIBLE)
            // For example, an initNum of 0 becomes 1 and 150 becomes 100, matching the adder's
            // limits.
            num = initNum.coerceIn(1, 100)
            b.adderView.apply {
                setNumberBold()
                setMinValue(1)
                setMaxValue(100)
                setValue(num)
                // Same snap-to-1 rule as onNumChanged, followed by a totals refresh.
                setOnValueChangeListene { v ->
                    if (v < 1) { setValue(1); num = 1 } else num = v
                    recalc()
                }
            }
            val shapeDrawable = ContextCompat.getDrawable(context, R.drawable.shape_ip_proxy_adder_btn)
            b.adderView.findViewById<AppCompatImageView>(R.id.btn_reduce)?.apply {
                background = shapeDrawable
                setColorFilter(android.graphics.Color.parseColor("#B4B4B4"))
                layoutParams = (layoutParams as? LinearLayout.LayoutParams)?.apply {
                    width = AutoSizeUtils.dp2px(context, 28f)
                }
            }

            b.adderView.findViewById<AppCompatImageView>(R.id.btn_add)?.apply {
                // newDrawable gives the add button its own drawable instance instead of sharing
                // the reduce button's.
                background = shapeDrawable?.constantState?.newDrawable()
                layoutParams = (layoutParams as? LinearLayout.LayoutParams)?.apply {
                    width = AutoSizeUtils.dp2px(context, 28f)
                }
                setColorFilter(android.graphics.Color.parseColor("#303133"))
            }

            // The count field inside the adder is restyled here; each lookup is null-safe, so a
            // missing child view is skipped.
            b.adderView.findViewById<REditText>(R.id.tv_count)?.apply {
                helper.setBorderColorNormal(android.graphics.Color.parseColor("#CACED6"))
                helper.setBorderWidthNormal(AutoSizeUtils.dp2px(context, 0.5f))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                setTextColor(android.graphics.Color.parseColor("#000000"))
                typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                layoutParams = (layoutParams as? LinearLayout.LayoutParams)?.apply {
                    width = AutoSizeUtils.dp2px(context, 50f)
                }
            }

        } else {
            b.llQuantity.setVisibility(View.GONE)
        }

        // ── Hide keyboard and clear focus on touch ───────────
        popupImplView.setOnTouchListener { _, _ ->
            val focused = popupImplView.findFocus()
            // Clears focus and hides the keyboard for whatever field holds focus, such as the
            // adder's count.
            if (focused != null) {
                focused.clearFocus()
                KeyboardUtils.hideSoftInput(focused)
            }
            // Returning false lets the touch continue to the tapped child view.
            false // don't consume the touch
        }

        // ── Observe balance ───────────────────────────────────
        payServer().observeAccountBalance(this@PopIpProxyConfirmOrder) { bean ->
            balanceDollar = (bean ?: return@observeAccountBalance).centBalance.centsToYuan()
            // The balance observer is tied to this popup, and each non-null update converts the
            // cents balance and refreshes the totals.
            recalc()
        }

        // ── Initial recalc ────────────────────────────────────
        recalc()
    }

    private fun recalc() {
        val b = binding ?: return
        // For example, 1250 cents × 3 gives 3750 cents, which centsToYuan converts for all three
        // amount views.
        val totalCents = unitPrice * num
        val totalYuan = BigDecimal(totalCents).centsToYuan()
        b.tvAmount.setAmount(totalYuan)
        b.priceBalance.setAmount(balanceDollar)
        b.priceDeduction.setAmount(totalYuan)
        // A balance exactly equal to the total hides the tag; only a smaller balance shows it.
        b.tvBalanceInsufficientTag.visibility = if (balanceDollar < totalYuan) View.VISIBLE else View.GONE
    }

    private fun submitOrder() {
        if (isSubmitting) return
        isSubmitting = true
        // The button is disabled before launching and re-enabled in finally, whatever the outcome.
        binding?.btnConfirm?.isEnabled = false
        owner.lifecycleScope.launch {
            try {
                // A null uid or token makes the !! below throw, which the catch turns into the
                // failure toast.
                val uid = LoginManager2.instance.getUid()
                val token = LoginManager2.instance.getToken()
                val proxyApi = apiServer().obtainProxyApi()
                val wrapper: LDResultWrapper<IpProxyPayBean> = if (isRenew) {
                    proxyApi.renewIpProxy(
                        uid = uid!!,
                        token = token!!,
                        request = IpProxyRenewReq(
                            priceId = priceId,
                            proxyIds = proxyIds,
                            source = 1
                        )
                    )
                } else {
                    proxyApi.buyIpProxy(
                        uid = uid!!,
                        token = token!!,
                        request = IpProxyPurchaseReq(
                            priceId = priceId,
                            country = country,
                            num = num,
                            source = 1,
                            bandWidth = bandWidth
                            )
                    )
                }
                // Success needs both code 0 and non-null data; anything else shows the server
                // message or a generic failure.
                if (wrapper.code == 0 && wrapper.data != null) {
                    val payBean = wrapper.data!!
                    if (payBean.isCombineMode) {
                        // In combine mode the pay bean goes to CombinePayDismissTask via
                        // dismissWith, and no wallet payment is made here.
                        dismissWith(CombinePayDismissTask(0, this@PopIpProxyConfirmOrder, payBean))
                    } else {
                        // A missing or empty order id shows the failure toast and skips payment.
                        val orderId = payBean.id.orEmpty()
                        if (orderId.isNotEmpty()) {
                            walletPay(uid!!, token!!, orderId)
                        } else {
                            ToastUtils2.showToast(context.getString(CommonR.string.ip_proxy_order_pay_failed))
                        }
                    }
                } else {
                    ToastUtils2.showToast(wrapper.msg ?: context.getString(CommonR.string.ip_proxy_order_pay_failed))
                }
            } catch (e: Exception) {
                "IpProxyConfirm".logError("submitOrder failed: ${e.message}")
                ToastUtils2.showToast(context.getString(CommonR.string.ip_proxy_order_pay_failed))
            } finally {
                // Runs on both success and failure, including after the popup has been dismissed.
                isSubmitting = false
                binding?.btnConfirm?.isEnabled = true
            }
        }
    }

    /**
     * Pays an order that was already created; any non-ok result or exception cancels that order so
     * it does not stay open.
     */
    private suspend fun walletPay(uid: String, token: String, orderId: String) {
        try {
            val result = apiServer().obtainWalletApi().walletPayOrder(uid, token, orderId)
            if (result.isOk()) {
                ToastUtils2.showToast(context.getString(CommonR.string.ip_proxy_order_pay_success))
                // The pay-status event is sent from the dismissWith callback, after the popup has
                // closed.
                dismissWith { eventServer().sendEvent("event_ip_proxy_pay_status", true) }
            } else {
                ToastUtils2.showToast(result.msg ?: context.getString(CommonR.string.ip_proxy_order_pay_failed))
                cancelIpProxyOrder(uid, token, orderId)
            }
        } catch (e: Exception) {
            "IpProxyConfirm".logError("walletPay failed: ${e.message}")
            ToastUtils2.showToast(context.getString(CommonR.string.ip_proxy_order_pay_failed))
            cancelIpProxyOrder(uid, token, orderId)
        }
    }

    /**
     * Retries by recursion with attempt counting 1, 2, 3, whether the server answers not-ok or the
     * call throws; the final outcome is not shown to the user.
     */
    private suspend fun cancelIpProxyOrder(uid: String, token: String, orderId: String, attempt: Int = 1) {
        if (orderId.isEmpty()) return
        try {
            val wrapper = apiServer().obtainDeviceApi().cancelOrder(uid = uid, token = token, orderId = orderId)
            // At attempt 3 no further call is made, so there are at most three cancel requests.
            if (!wrapper.isOk() && attempt < 3) {
                cancelIpProxyOrder(uid, token, orderId, attempt + 1)
            }
        } catch (e: Exception) {
            "IpProxyConfirm".logError("cancelOrder failed(attempt=$attempt): ${e.message}")
            if (attempt < 3) cancelIpProxyOrder(uid, token, orderId, attempt + 1)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The binding must exist before bindView, since bindView and recalc return when it is
        // null.
        binding = IpProxyOrderData.bind(popupImplView)
        bindView()
    }


    private fun formatPrice(cents: Long): String {
        // Uses the default locale, so the decimal separator follows the device; 1250 gives 12.50
        // with a dot separator.
        return String.format("%.2f", cents / 100.0)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Detaches the shared delegate from the owner and clears it, so the next showPopup starts
        // fresh.
        delegate?.let { owner.lifecycle.removeObserver(it) }
        delegate = null
    }
}
