/*
 * Shows a bottom sheet for claiming a free-trial package, with the package name, area, OS, a
 * struck-through original price and, unless the machine is custom, a horizontal list of selectable
 * pre-install apps. Confirming sets isClaiming, shows a spinner, schedules a 15-second timeout and
 * places an order. The order callback handles only failures. Delivery success or failure arrives
 * later through the "event_free_trial_claimed" event. The claimed event and the timeout return
 * early once isClaiming is false, and each path that ends a claim cancels the timeout, dismisses
 * the spinner and then dismisses the sheet.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import com.ld.base.rvadapter.BaseQuickAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.bootstrap.ToastUtils2
import app.click2.ClickDebounceUtils
import com.blankj.utilcode.util.ActivityUtils
import com.ld.common.R as CommonR
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.bean.getAndroidVersionName
import com.ld.common.server.IEventServer
import com.ld.obdeza.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import com.ld.obdeza.databinding.PopFreeTrialOrderBinding
import event.EventCenter
import java.math.BigDecimal
import money.MoneyUtils
import app.area.AreaInfo
import app.region.AreaNames
import app.log.ServiceLocator
import app.util.CardTypeFormatter
import app.util.FirebaseHolder

@SuppressLint("ViewConstructor")
class PopFreeTrialOrder(
    context: Context,
    private val parentOwner: LifecycleOwner,
    private val bean: ObdeZaPriceBean,
    private val area: AreaInfo,
    private val os: DeviceOSVersion,
    private val isCustomMachine: Boolean = false,
) : BottomPopupView(context) {

    companion object {
        /** The claimed event: ends a claim in flight, with success or the failure path. */
        @JvmStatic
        fun onFreeTrialClaimed(pop: PopFreeTrialOrder, success: Boolean?) {
            // Ignores an event that arrives with no claim in flight, for example one that comes
            // after the timeout has already failed the claim. Without this check, a late or
            // repeated event could show a second toast and post the success events again.
            if (!pop.isClaiming) return

            pop.cancelTimeout()
            pop.loadingPop.dismiss()
            pop.isClaiming = false

            // The value is nullable, so null is treated as a failure, the same as false.
            if (success == true) {
                FirebaseHolder.logEvent("freetrial_claim_succ")
                pop.handleClaimSuccess()
            } else {
                FirebaseHolder.logEvent("freetrial_claim_fail")
                ServiceLocator.logErrorWithTag("FreeTrial", "体验卡发货失败（EVENT_FREE_TRIAL_CLAIMED=false）")
                pop.notifyFailAndContactService()
            }
        }

        /**
         * Holds the single popup that show() created and is registered on the owner's lifecycle.
         * doAfterDismiss removes it as an observer and nulls it, so the next show() starts with a
         * fresh delegate.
         */
        internal var delegate: FreeTrialLifecycleDelegate? = null

        /** The claim spinner: no title, not dismissable by the user. */
        @JvmStatic
        fun createLoadingPopup(context: Context): LoadingPopupView =
            LoadingPopupView(context, 0).setTitle(null).setStyle(LoadingPopupView.Style.Spinner).also {
                // Touch-outside and back-press dismissal are both off, so the spinner stays up
                // until a claim path calls dismiss on it.
                it.popupInfo = PopupInfo()
                    .also { info ->
                        info.autoDismiss = true
                        info.hasShadowBg = true
                        info.atView = null
                        info.touchPoint = null
                        info.borderRadius = 15.0f
                        info.hasBlurBg = false
                        info.isMoveUpToKeyboard = true
                        info.isRequestFocus = true
                        info.maxWidth = 0
                        info.autoFocusEditText = true
                        info.hasNavigationBar = true
                        info.enableDrag = true
                        info.isDestroyOnDismiss = false
                        info.keepScreenOn = false
                        info.shadowBgColor = 0
                        info.isDismissOnTouchOutside = false
                        info.isDismissOnBackPressed = false
                    }
            }

        @JvmStatic
        fun onCloseClicked(pop: PopFreeTrialOrder, view: View) {
            // While a claim is in flight the close button does nothing, so the sheet and its
            // spinner stay up until the event, the order failure or the timeout ends the claim.
            if (!pop.isClaiming) {
                pop.dismiss()
            }
        }

        /** The claim's second event (the balance and list refresh), after the success message. */
        @JvmStatic
        fun onClaimSuccessDelayed() {
            EventCenter.instance().post(11, 2)
        }

        @JvmStatic
        fun onConfirmClicked(pop: PopFreeTrialOrder, view: View) {
            // The view is disabled only briefly, so confirmClaim's own isClaiming check is what
            // stops a later tap from placing a second order.
            ClickDebounceUtils.disableBriefly(view)
            pop.confirmClaim()
        }

        @JvmStatic
        fun onPreInstallItemClick(pop: PopFreeTrialOrder, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Selection lives in the adapter; confirmClaim reads its selectedId when the order is
            // placed.
            pop.preInstallAdapter.toggleSelection(position)
        }

        @JvmStatic
        fun show(
            owner: LifecycleOwner,
            context: Context,
            bean: ObdeZaPriceBean,
            area: AreaInfo,
            os: DeviceOSVersion,
            isCustomMachine: Boolean
        ) {
            // The delegate is created lazily here and is nulled again on every dismiss.
            if (delegate == null) {
                delegate = FreeTrialLifecycleDelegate()
            }
            // Only one popup at a time; a new one replaces a popup that is no longer showing
            delegate?.takeIf { it.popup == null || !it.popup!!.isShow() }?.let { delegate ->
                owner.lifecycle.addObserver(delegate)
                // The delegate is added as an observer of this owner's lifecycle before the popup
                // is built, and doAfterDismiss later removes it from parentOwner, which is this
                // same owner.
                delegate.popup = PopFreeTrialOrder(context, owner, bean, area, os, isCustomMachine)
                // Back press closes the sheet but a touch outside does not. The screen is kept on,
                // and the popup's host lifecycle is the owner's.
                delegate.popup!!.popupInfo =
                    PopupInfo().also { info ->
                        info.isDismissOnBackPressed = true
                        info.hasShadowBg = true
                        info.atView = null
                        info.touchPoint = null
                        info.borderRadius = 15.0f
                        info.hasBlurBg = false
                        info.isMoveUpToKeyboard = true
                        info.isRequestFocus = true
                        info.maxWidth = 0
                        info.autoFocusEditText = true
                        info.hasNavigationBar = true
                        info.isDestroyOnDismiss = false
                        info.shadowBgColor = 0
                        info.enableDrag = false
                        info.keepScreenOn = true
                        info.autoDismiss = false
                        info.isDismissOnTouchOutside = false
                        info.hostLifecycle = owner.lifecycle
                        info.autoFocusEditText = false
                    }
                delegate.popup!!.show()
            }
        }

        /**
         * 15000 ms, which is 15 seconds, between confirming and timeoutClaim failing a claim that
         * has had no delivery result.
         */
        private const val CLAIM_TIMEOUT_MS = 15000L
    }

    /**
     * It is a var because a loaded app list replaces this empty adapter. Confirming before the
     * list arrives, or on a custom machine, orders with the empty adapter's selectedId.
     */
    private var preInstallAdapter = PreInstallAppAdapter(arrayListOf())

    /**
     * The main-looper handler runs the timeout on the UI thread, alongside the event and order
     * callbacks that cancel it.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private var isClaiming = false

    /**
     * Created without locking on first use. Every access comes from UI callbacks or lifecycle
     * methods.
     */
    private val loadingPop: LoadingPopupView by lazy(LazyThreadSafetyMode.NONE) { createLoadingPopup(context) }

    override fun getImplLayoutId(): Int = R.layout.pop_free_trial_order

    /**
     * The sheet subscribes to the claimed event here, with itself as the lifecycle owner, so a
     * claim can only be confirmed after this subscription exists.
     */
    override fun onCreate() {
        super.onCreate()

        val binding = PopFreeTrialOrderBinding.bind(popupImplView)
        bindView(binding)

        FirebaseHolder.logEvent("freetrial_popup_view")

        observeFreeTrialClaimed()
    }

    /**
     * Stops any pending timeout and spinner so neither outlives the destroyed popup.
     */
    public override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        loadingPop.dismiss()
    }

    /**
     * This runs after every dismiss, including success, failure and timeout, so the static
     * delegate is always cleared once the sheet closes.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        cancelTimeout()
        delegate?.let { parentOwner.lifecycle.removeObserver(it) }
        delegate = null
    }

    private fun bindView(binding: PopFreeTrialOrderBinding) {
        binding.ivClose.setOnClickListener { onCloseClicked(this, it) }

        val cardType = bean.cardType
        CardTypeFormatter.bindIcon(binding.ivPackageIcon, cardType)
        binding.tvPackageName.text = bean.showPriceName

        binding.tvArea.text = AreaNames.displayName(area)
        binding.tvOs.text = getAndroidVersionName(os)

        val originUsd = bean.originPriceDollar
        // A positive price such as 4.99 shows as "US$ " followed by the formatted amount, with a
        // strike-through. Zero hides the view.
        if (originUsd > BigDecimal.ZERO) {
            binding.tvOriginalPrice.text = "US$ " + MoneyUtils.formatDecimal(originUsd)
            binding.tvOriginalPrice.paint.flags = binding.tvOriginalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.tvOriginalPrice.visibility = View.GONE
        }

        // Custom machines skip the pre-install lookup, so selectedId comes from the empty adapter.
        if (!isCustomMachine) {
            ServiceLocator.getLdPayServer().observePreInstallApps(this) { result ->
                if (result.isOk() && result.data != null) {
                    // Only apps that support the package's card type are listed. An empty result
                    // hides the section.
                    val apps = result.data!!.filter { it.supportsCardType(bean.cardType) }
                    ServiceLocator.logBusinessWithTag("FreeTrial", "预装应用过滤后: ${apps.size} 条")

                    if (apps.isNotEmpty()) {
                        // Replaces the adapter, so the click listener must be set on this new
                        // instance rather than the initial one.
                        preInstallAdapter = PreInstallAppAdapter(apps.toMutableList())
                        preInstallAdapter.setOnItemClickListener { adapter, view, position ->
                            onPreInstallItemClick(this@PopFreeTrialOrder, adapter, view, position)
                        }
                        binding.rvPreInstall.apply {
                            layoutManager = LinearLayoutManager(
                                this@PopFreeTrialOrder.context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                            // With no item animator, toggling a selection redraws an item without
                            // change animations.
                            itemAnimator = null
                            adapter = preInstallAdapter
                        }
                        binding.clPreInstall.visibility = View.VISIBLE
                    } else {
                        binding.clPreInstall.visibility = View.GONE
                    }
                } else {
                    // A failed or empty load only hides the section; the claim can still go ahead
                    // without an app.
                    ServiceLocator.logWarn("FreeTrial 预装应用加载失败: code=${result.code}, msg=${result.msg}")
                    binding.clPreInstall.visibility = View.GONE
                }
            }
        } else {
            binding.clPreInstall.visibility = View.GONE
        }

        binding.tvConfirm.setOnClickListener { onConfirmClicked(this, it) }
    }

    private fun confirmClaim() {
        // Re-entry guard: one order at a time.
        if (isClaiming) return

        FirebaseHolder.logEvent("freetrial_popup_click")

        // A non-zero price is only logged; the claim continues.
        if (bean.price > 0f) {
            ServiceLocator.logWarn(
                "FreeTrial priceType=2 套餐 price 非 0: ${bean.price}, 继续领取"
            )
        }

        // The flag, spinner and timeout are set before the order call so that a failure callback
        // always finds them to undo.
        isClaiming = true
        loadingPop.show()

        mainHandler.postDelayed(timeoutRunnable, CLAIM_TIMEOUT_MS)

        ServiceLocator.getLdPayServer().placeAnOrder(
            this,
            bean.id.toString(),
            1,
            area.code,
            bean.cardType,
            preInstallAdapter.selectedId,
            true,
        ) { result ->
            // A successful order waits for the claimed event; only failures are handled here
            if (!result.isOk() || result.data?.isCombineMode == true) {
                // A failed result or combine-mode data ends the claim here. Any other result
                // leaves the spinner and timeout running until the claimed event arrives.
                cancelTimeout()
                loadingPop.dismiss()
                isClaiming = false
                FirebaseHolder.logEvent("freetrial_claim_fail")
                val err = buildString {
                    append("订单创建异常: code=")
                    append(result.code)
                    append(", msg=")
                    append(result.msg)
                    append(", isCombineMode=")
                    append(result.data?.isCombineMode)
                }
                ServiceLocator.logErrorWithTag("FreeTrial", err)
                // The server's message is shown when non-empty; otherwise the contact-service text
                // is used.
                notifyFailAndContactService(result.msg)
            }
        }
    }

    private fun handleClaimSuccess() {
        // The toast is shown only if there is a top activity. The events and the dismiss happen
        // either way.
        val topActivity = ActivityUtils.getTopActivity()
        topActivity?.let {
            val text = context.getString(CommonR.string.free_trial_claim_succ)
            ToastUtils2.show(text)
        }

        // Event 35 is posted before dismiss, while the sheet still exists.
        EventCenter.instance().post(35, 0)

        dismiss()

        // The handler still posts after the sheet is dismissed, so this runnable fires 2500 ms
        // later whether or not the sheet remains.
        mainHandler.postDelayed(app.dispatch.FreeTrialOrderRunnable(), 2500)
    }

    /**
     * A null or empty msg falls back to the contact-service string. Dismissing the sheet then
     * triggers doAfterDismiss cleanup.
     */
    private fun notifyFailAndContactService(msg: String? = null) {
        val topActivity = ActivityUtils.getTopActivity()
        topActivity?.let { activity ->
            val text = msg.takeUnless { it.isNullOrEmpty() }
                ?: context.getString(CommonR.string.free_trial_contact_service)
            ToastUtils2.show(text)
        }
        dismiss()
    }

    private fun observeFreeTrialClaimed() {
        val server: IEventServer = ServiceLocator.getEventServer()
        // Bound to this popup's lifecycle. The delivered value may be null, which
        // onFreeTrialClaimed treats as failure.
        server.observeEvent(this, "event_free_trial_claimed", Boolean::class.java) { success ->
            onFreeTrialClaimed(this, success)
        }
    }

    // Gives up on the claim when no delivery result arrives in time
    private val timeoutRunnable = Runnable { timeoutClaim() }

    private fun cancelTimeout() {
        mainHandler.removeCallbacks(timeoutRunnable)
    }

    /**
     * The early return makes a timeout that fires after a claim has already ended do nothing.
     */
    private fun timeoutClaim() {
        if (!isClaiming) return
        isClaiming = false
        loadingPop.dismiss()
        FirebaseHolder.logEvent("freetrial_claim_fail")
        ServiceLocator.logErrorWithTag("FreeTrial", "领取超时 ${CLAIM_TIMEOUT_MS}ms 无发货回调")
        notifyFailAndContactService()
    }

}
