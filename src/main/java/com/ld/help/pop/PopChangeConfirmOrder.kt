/*
 * Shows a bottom popup that confirms a device-change order. It fills in the origin and target card
 * types, areas and OS names, and the fee, deduction and unpaid amounts. It then pays either
 * through the wallet API or by handing off to the payment popup. The companion keeps one shared
 * lifecycle delegate, so a second call while a popup is showing does nothing, and the popup is
 * torn down with its owner. The sendCancelEvent flag links payment to dismissal: beforeDismiss
 * reports a cancelled order only while the flag is still set.
 */
package com.ld.help.pop

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.click2.ClickDebounceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.ld.comm.api.bean.device.ChangeDeviceRsp
import com.ld.common.R as CommonR
import com.ld.help.R
import com.ld.help.databinding.PopChangeDeviceConfirmBinding
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo
import app.coroutine.hideView
import app.coroutine.launchCatching
import login.LoginManager2
import money.MoneyUtils
import app.log.ServiceLocator
import app.util.BusinessKit
import app.util.CardTypeFormatter
import app.util.ResponseMapper
import java.math.BigDecimal
import java.math.RoundingMode

/**
 *@description :更改设备订单弹窗
 */
@SuppressLint("ViewConstructor")
class PopChangeConfirmOrder(
        context: Context,
        private val bean: ChangeDeviceRsp,
        private val origin: Triple<Int, String, String>,
        private val target: Triple<Int, String, String>,
) : BottomPopupView(context) {

    companion object {
        /**
         * Shared by showSingleton, doAfterDismiss and the delegate's onDestroy; when it is null,
         * the next show creates a fresh delegate.
         */
        internal var delegate: PopChangeLifecycleDelegate? = null

        @JvmStatic
        fun showPop(
                owner: LifecycleOwner,
                context: Context,
                bean: ChangeDeviceRsp,
                origin: Triple<Int, String, String>,
                target: Triple<Int, String, String>,
        ) {
            showSingleton(owner, context, bean, origin, target)
        }

        @JvmStatic
        private fun showSingleton(
                owner: LifecycleOwner,
                context: Context,
                bean: ChangeDeviceRsp,
                origin: Triple<Int, String, String>,
                target: Triple<Int, String, String>,
        ) {
            if (delegate == null) delegate = PopChangeLifecycleDelegate()
            delegate?.apply {
                // The delegate is added to the new owner's lifecycle before the popup is built, so
                // the owner's destruction can dismiss it.
                if (popupView?.isShow != true) {
                    owner.lifecycle.addObserver(this)
                    popupView = PopChangeConfirmOrder(context, bean, origin, target)
                    val popupInfo = PopupInfo()
                    // popup options, bound to the owner's lifecycle
                    popupInfo.apply {
                        isDismissOnBackPressed = true
                        hasShadowBg = true
                        atView = null
                        touchPoint = null
                        borderRadius = 15f
                        hasBlurBg = false
                        isMoveUpToKeyboard = true
                        isRequestFocus = true
                        maxWidth = 0
                        autoFocusEditText = true
                        shadowBgColor = 0
                        enableDrag = false
                        keepScreenOn = true
                        hasNavigationBar = true
                        autoDismiss = false
                        isDestroyOnDismiss = true
                        isDismissOnTouchOutside = false
                        hostLifecycle = owner.lifecycle
                        autoFocusEditText = false
                    }
                    popupView?.popupInfo = popupInfo
                    popupView?.show()
                }
            }
        }
    }

    private var viewBinding: PopChangeDeviceConfirmBinding? = null
    /**
     * A successful wallet payment or the hand-off to the payment popup clears this flag; while it
     * is true, any dismissal reports event_cancel_order.
     */
    var sendCancelEvent = true

    @SuppressLint("SetTextI18n")
    private fun bindView(binding: PopChangeDeviceConfirmBinding) {
        val ivClose = binding.ivPopClose
        val tvAmount = binding.tvPayButton
        val priceDeduction = binding.priceDeduction
        val priceTotal = binding.priceTotal
        ivClose.setOnClickListener { dismiss() }

        // Balance updates are observed with this view as owner; a null balance or a null dollar
        // value shows as zero.
        ServiceLocator.payServer().observeAccountBalance(this) {
            ServiceLocator.log("wtf???: $it")
            binding.priceBalance.setAmount(it?.dollarBalance ?: BigDecimal.ZERO) //余额
        }

        val costAmount = bean.payAmount //消费金额
        //换机费用
        val oldPrimaryAmount = MoneyUtils.centsToYuan(MoneyUtils.fromFloat(costAmount ?: 0f))
        //未抵扣金额
        val unpaidAmount: BigDecimal =
                MoneyUtils.centsToYuan((bean.combineOrderBalance ?: BigDecimal.ZERO).setScale(2, RoundingMode.DOWN))


        // Total is the converted pay amount plus the converted combined-order balance, which is
        // truncated to two places first, and it is clamped at zero: converted 3.00 and 2.50 show
        // 5.50, while 3.00 and -5.00 show 0.
        priceTotal.setAmount(oldPrimaryAmount.add(unpaidAmount).coerceAtLeast(BigDecimal.ZERO))



        // signum ignores scale, so 0.00 also hides the row; any other amount is shown negated as a
        // deduction.
        if (oldPrimaryAmount.signum() != 0) {
            priceDeduction.setAmount(oldPrimaryAmount.negate(), true)
        } else {
            priceDeduction.hideView()
        }



        // An unpaid amount of zero or less shows a flat US$0 instead of the raw value.
        tvAmount.text = if (unpaidAmount <= BigDecimal.ZERO) {
            "${context.getString(CommonR.string.buy_payment_title)} US\$0"
        } else {
            "${context.getString(CommonR.string.buy_payment_title)} US\$${unpaidAmount}"
        }

        // Counts the comma-separated device ids: "a,b,c" gives 3. A null id gives 1, and so does
        // an empty string, which splits into one entry.
        val splitSize = bean.deviceId?.let { deviceId ->
            deviceId.split(Regex(",")).size
        } ?: 1
        binding.tvOriginCountName.text = "${CardTypeFormatter.cardTypeName(this.origin.first)} x$splitSize"
        binding.tvNewCountName.text = "${CardTypeFormatter.cardTypeName(this.target.first)} x$splitSize"


        CardTypeFormatter.setCardIcon(binding.ivOriginIcon, this.origin.first)
        CardTypeFormatter.setCardIcon(binding.ivNewIcon, this.target.first)


        // Each Triple's first element drives the name, icon and OS text, and its second element is
        // shown as the area.
        binding.rtvOriginArea.text = this.origin.second
        binding.rtvNewArea.text = this.target.second
        binding.rtvOriginOs.text = BusinessKit.cardTypeToOsName(this.origin.first)
        binding.rtvNewOs.text = BusinessKit.cardTypeToOsName(this.target.first)

        tvAmount.setOnClickListener { view ->
            ClickDebounceUtils.disableBriefly(view)
            // Uses the same test as the button label: nothing left to pay goes to the wallet pay
            // API, and anything else goes to the external payment popup.
            if (unpaidAmount.compareTo(BigDecimal.ZERO) <= 0) {
                // Runs in this view's lifecycle scope; a null order id is sent as an empty string.
                launchCatching(
                        scope = lifecycleScope,
                        block = {
                            ServiceLocator.getApiProvider().obtainWalletApi()
                                    .walletPayOrder(LoginManager2.instance.getUid(), LoginManager2.instance.getToken(), bean.id ?: "")
                        }
                ) {
                    // A null mapped response ends the callback with no event and no toast, so
                    // sendCancelEvent stays set.
                    val response = ResponseMapper.toWrapperDefault(it) ?: return@launchCatching
                    if (response.isOk()) {
                        sendCancelEvent = false
                        ServiceLocator.getEventServer().sendEvent("event_pay_status", true)
                    } else {
                        // A failure leaves sendCancelEvent true, so closing the popup afterwards
                        // also reports a cancel.
                        ToastUtils.showShort(response.msg ?: "fail:${response.code}")
                        ServiceLocator.getEventServer().sendEvent("event_pay_status", false)
                    }
                }
            } else {
                if (!bean.id.isNullOrEmpty()) {
                    //上传 s2s
                    ServiceLocator.getTrackS2SServer().reportOrder(bean.id.toString())
                    LogUtils.d("change s2s:", bean.id)
                }
                // The flag is cleared before the hand-off, so dismissing this popup during the
                // external payment sends no cancel event.
                sendCancelEvent = false
                ServiceLocator.payServer().showPaymentPop(this, context, bean.convertObdeZaPayBean())
            }
        }
    }

    /**
     * Runs on every dismissal, whether from the close icon, a back press or the owner's
     * destruction through the delegate.
     */
    override fun beforeDismiss() {
        super.beforeDismiss()
        if (sendCancelEvent) {
            ServiceLocator.getEventServer().sendEvent("event_cancel_order", bean.id)
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Dropping the shared delegate lets the next showPop build a new one instead of checking
        // this finished popup.
        delegate = null
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_change_device_confirm
    }

    override fun onCreate() {
        super.onCreate()
        // Binds the inflated implementation view and keeps the binding in viewBinding before
        // bindView fills it.
        bindView(PopChangeDeviceConfirmBinding.bind(popupImplView).also {
            viewBinding = it
        })

    }

    private fun abs(bigDecimal: BigDecimal?): BigDecimal {
        return if (bigDecimal == null) BigDecimal.ZERO else bigDecimal.abs() ?: BigDecimal.ZERO
    }
}
