/*
 * Shows a bottom sheet that confirms a device renewal order, prices it, works out how much of the
 * account balance covers it, and places the order. `show` in the companion object builds the sheet
 * and registers a shared lifecycle delegate. On creation, `bindView` fills the rows and calls
 * `computerPrice` before `computerDecuPrice`, because the second reads the total the first stores.
 * A balance observer re-runs the deduction step whenever the balance changes. Pressing pay calls
 * the renew API; `onRenewResult` either opens `PopPaymentMethod` for the remaining amount or shows
 * the server error, and `doAfterDismiss` sends a cancel event unless a result has already arrived.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.click2.ClickDebounceUtils
import app.coroutine.hideView
import app.coroutine.showView
import app.device2.RenewOrderFlow
import app.dispatch.PayScene
import app.dispatch.applyBottomInsets
import app.globals.ToastUtils2
import app.log.ServiceLocator
import app.util.BusinessKit
import app.util.ObdeZaPriceCalculator
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.bean.getAndroidVersionName
import com.ld.obdeza.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import app.area.AreaInfo
import app.region.AreaNames
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import java.math.BigDecimal
import com.ld.obdeza.databinding.PopRenewConfirmOrderBinding as OrderDetailBinding
import money.MoneyUtils

/**
 * 续费下单确认页, 通过 [PopRenewConfirmOrder.show] 构造和显示.
 *
 * @param parentOwner 父 Activity/Fragment 的 LifecycleOwner
 * @param bean 选中的 ObdeZaPriceBean（续费规格）
 * @param area 选中的区域
 * @param os Android 版本
 * @param renewCount 续费数量
 * @param devices 续费设备
 * @param deviceIcon 设备图标
 */
@SuppressLint("ViewConstructor")
class PopRenewConfirmOrder(
    context: Context,
    private val parentOwner: LifecycleOwner,
    private val bean: ObdeZaPriceBean,
    private val area: AreaInfo,
    private val os: DeviceOSVersion?,
    private val renewCount: Int,
    private val devices: String,
    private val deviceIcon: String? = null
) : BottomPopupView(context) {

    /** 余额不足以全额抵扣时为 true (合并支付). */
    private var combineMode = false

    /**
     * Set in onCreate from the inflated layout; null before that.
     */
    private var viewBinding: OrderDetailBinding? = null

    /** 当前总价, 由 onCreate 中的 computerPrice() 刷新. */
    private var currentTotalPrice = BigDecimal.ZERO

    /**
     * 点击去支付时余额钱包的抵扣金额（正数 USD）。
     * 等于 min(balanceDollar, renewAmount)，余额不足时低于 renewAmount。
     */
    private var walletDeductionDollar = BigDecimal.ZERO

    /**
     * 点击去支付时实际需要支付的金额（正数 USD）。
     * 余额充足时为 0；余额不足时 = renewAmount - balanceDollar。
     */
    private var payableDollar = BigDecimal.ZERO

    /**
     * 控制 dismiss 时是否发送取消订单事件. 下单接口返回后置为 false.
     */
    private var sendCancelEvent = true

    /** 点击"去支付"按钮后弹出的菊花. */
    private val loadingPop: LoadingPopupView by lazy(LazyThreadSafetyMode.NONE) {
        // Built on the first pay click with no synchronization, then reused, since
        // createLoadingPop turns off destroy-on-dismiss.
        createLoadingPop(context)
    }

    override fun getImplLayoutId(): Int = R.layout.pop_renew_confirm_order

    /**
     * 返回键与关闭按钮一样上报关闭事件.
     */
    override fun onBackPressed(): Boolean {
        // Reports the close before the base class handles the back press, the same way the close
        // icon does.
        RenewOrderFlow.onClose()
        return super.onBackPressed()
    }

    override fun onCreate() {
        super.onCreate()
        applyBottomInsets()

        // popupImplView is the layout inflated from getImplLayoutId, so binding works only after
        // super.onCreate.
        viewBinding = OrderDetailBinding.bind(popupImplView)

        bindView(viewBinding!!)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        if (sendCancelEvent) {
            // The cancel event carries the price bean id as a string.
            ServiceLocator.eventBus.sendEvent("event_cancel_order", bean.id.toString())
        }
        // Unregisters the shared delegate from the parent lifecycle and clears it, so the next
        // show call creates a new one.
        delegate?.let { parentOwner.lifecycle.removeObserver(it) }
        delegate = null
    }

    @SuppressLint("SetTextI18n")
    private fun bindView(viewBinding: OrderDetailBinding) {
        viewBinding.popIvClose.setOnClickListener(::onCloseClick)
        val icon = deviceIcon
        val skuName = bean.cardType
        BusinessKit.showDeviceIcon(viewBinding.ivTypeIcon, icon, skuName)
        viewBinding.tvPriceName.text = bean.priceName
        viewBinding.tvArea.text = AreaNames.name(area)
        viewBinding.tvOs.text = getAndroidVersionName(os)
        viewBinding.tvNum.text = "x$renewCount"

        // Must run before computerDecuPrice, which reads the currentTotalPrice set here.
        computerPrice(viewBinding, renewCount)
        computerDecuPrice(viewBinding)

        // Observed with the popup as the lifecycle owner; each update redraws the balance row and
        // recomputes the deduction and pay button text.
        ServiceLocator.ldPayServer.observeAccountBalance(this) {
            viewBinding.priceBalance.setAmount(MoneyUtils.centsToYuan(it?.centBalance ?: BigDecimal.ZERO))
            computerDecuPrice(viewBinding)
        }

        viewBinding.tvPayButton.setOnClickListener(::onPayClick)

        // 打开下单页时上报一次订单确认信息.
        RenewOrderFlow.onOrderConfirm(
            bean = bean,
            area = area,
            os = os,
            count = renewCount,
            devices = devices,
            payAmountDollar = currentTotalPrice,
            walletDeductionDollar = walletDeductionDollar,
            otherPayDollar = payableDollar
        )
    }

    /**
     * 余额抵扣区.
     */
    @SuppressLint("SetTextI18n")
    private fun computerDecuPrice(viewBinding: OrderDetailBinding) {
        // Reads the cached balance synchronously; a null balance counts as zero.
        val balance = ServiceLocator.ldPayServer.obtainAccountBalance()
        val balanceDollar = MoneyUtils.centsToYuan(balance?.centBalance ?: BigDecimal.ZERO)
        val renewAmount = currentTotalPrice
        val diff = balanceDollar.subtract(renewAmount)
        val zero = BigDecimal.ZERO
        // Example: balance 3.00 and total 5.00 give diff -2.00, so 3.00 is deducted, 2.00 is
        // payable, and the button shows the absolute 2.00.
        if (diff < zero) {
            // 余额不够完全抵扣, 进入合并支付
            combineMode = true
            walletDeductionDollar = balanceDollar.abs()
            payableDollar = diff.abs()
            viewBinding.priceDeduction.setAmount(balanceDollar.abs().negate(), true)
            viewBinding.tvPayButton.text = context.getString(com.ld.common.R.string.buy_payment_title) +
                " US$ " + MoneyUtils.formatAbsolute(diff)
        } else {
            // Example: balance 10.00 and total 5.00 deduct the whole 5.00 and leave nothing
            // payable.
            combineMode = false
            walletDeductionDollar = renewAmount.abs()
            payableDollar = zero
            viewBinding.priceDeduction.setAmount(renewAmount.abs().negate(), true)
            // 余额足够全额抵扣, 应付为 0
            viewBinding.tvPayButton.text = context.getString(com.ld.common.R.string.buy_payment_title) +
                " US$ 0"
        }
    }

    /**
     * 价格明细行刷新 + 合计行计算.
     */
    @SuppressLint("SetTextI18n")
    private fun computerPrice(viewBinding: OrderDetailBinding, renewCount: Int) {
        // The unit price may depend on the count; the calculator works in cents and the result is
        // converted to dollars.
        val unitPrice = MoneyUtils.centsToYuan(
            ObdeZaPriceCalculator.resolveUnitPrice(bean, renewCount)
        )
        val tvPrice = viewBinding.tvPrice
        val groupLimitDiscount = viewBinding.groupLimitDiscount
        val groupFirstDiscount = viewBinding.groupFirstDiscount
        tvPrice.setAmount(unitPrice)
        val tvOriginPrice = viewBinding.tvOriginPrice
        tvOriginPrice.text = "US$ ${MoneyUtils.formatAbsolute(bean.originPriceDollar)}"
        // originPriceDollar==0 无原价可展示, 或原价与单价相等则无折扣, 隐藏划线行.
        if (bean.originPriceDollar.signum() == 0 || bean.originPriceDollar.compareTo(unitPrice) == 0) {
            tvOriginPrice.hideView()
        }
        val hasFirstDiscount = bean.firstDiscountDollar > BigDecimal.ZERO

        // When there is no origin price to strike through but a first-order discount exists, the
        // row is reused: the first price becomes the main price and the unit price is shown struck
        // through.
        if (tvOriginPrice.visibility != View.VISIBLE && hasFirstDiscount) {
            tvOriginPrice.showView()
            tvPrice.setAmount(bean.firstPriceDollar)
            tvOriginPrice.text = "US$ ${MoneyUtils.formatAbsolute(unitPrice)}"
        }

        val countDecimal = BigDecimal(renewCount)

        // Applies only when firstPrice is positive. It equals unitPrice minus firstPriceDollar,
        // floored at 0, and is not multiplied by the count. Example: 8.00 − 6.00 gives a −2.00
        // row.
        val zeroPriceOneValue = bean.firstPrice?.takeIf { it > BigDecimal.ZERO }
            ?.let { unitPrice.subtract(bean.firstPriceDollar).max(BigDecimal.ZERO) } ?: BigDecimal.ZERO

        // Per-unit limited discount, floored at 0. Example: origin 10.00, unit 8.00, count 3 gives
        // a −6.00 row.
        val priceTwoValue = bean.originPriceDollar.subtract(unitPrice).max(BigDecimal.ZERO)

        val zeroPriceOneValue1 = zeroPriceOneValue.negate()

        val priceTwoValue1 = priceTwoValue.multiply(countDecimal).negate()

        val zero = BigDecimal.ZERO

        viewBinding.priceFirstDiscount.setAmount(zeroPriceOneValue1, true)
        viewBinding.priceLimitDiscount.setAmount(priceTwoValue1, true)

        // Each discount group is hidden when its amount is zero.
        if (zeroPriceOneValue1.abs() <= zero) {
            groupFirstDiscount.hideView()
        } else {
            groupFirstDiscount.showView()
        }

        if (priceTwoValue1.abs() <= zero) {
            groupLimitDiscount.hideView()
        } else {
            groupLimitDiscount.showView()
        }

        // The total comes from the calculator directly, not from summing the rows shown above.
        currentTotalPrice = MoneyUtils.centsToYuan(
            ObdeZaPriceCalculator.computeTotalPrice(bean, renewCount)
        )
        viewBinding.priceTotal.setAmount(currentTotalPrice)
    }

    /** 点击关闭按钮触发 */
    fun onCloseClick(view: View) {
        RenewOrderFlow.onClose()
        dismiss()
    }

    /**
     * 点击去支付: 调用续费下单接口, 合并支付时关闭本弹窗后打开 PopPaymentMethod.
     */
    private fun onPayClick(view: View) {
        // Disables the button for a short time so repeated taps do not place duplicate orders.
        ClickDebounceUtils.disableBriefly(view)

        RenewOrderFlow.onConfirmPay(serverType = area.code)

        loadingPop.show()

        ServiceLocator.logBusinessLdap(
            "renew-flow >>> PopRenewConfirmOrder 调用续费接口, " +
                "bean.id=${bean.id}, bean.cardType=${bean.cardType}, " +
                "bean.isAutoRenew=${bean.isAutoRenew}, " +
                "devices=$devices, area.code=${area.code}"
        )

        // The popup is the lifecycle owner for the call, and the result goes to onRenewResult.
        ServiceLocator.ldPayServer.renewAnOrder(
            this,
            bean.id.toString(),
            devices,
            area.code
        ) { result -> onRenewResult(this, result) }
    }

    /**
     * 带上 ObdeZaPayBean 打开 PopPaymentMethod.
     */
    private fun showCombinePop(data: ObdeZaPayBean) {
        // 优先用 context 作为 LifecycleOwner, 否则用自身.
        val owner: LifecycleOwner = context as? LifecycleOwner ?: this
        // The payment method sheet receives the order bean and the renew scene.
        PopPaymentMethod.showPop(
            owner = owner,
            context = context,
            bean = data,
            scene = PayScene.RENEW
        )
    }

    companion object {

        /** 续费下单结果: 合并支付时关闭弹窗后选择剩余金额的支付方式. */
        @JvmStatic
        fun onRenewResult(pop: PopRenewConfirmOrder, result: LDResultWrapper<*>) {
            // data is null when the result carries a different type; the success log and
            // setOrderId accept that.
            val data = result.data as? ObdeZaPayBean
            // The spinner can only be closed here, because createLoadingPop blocks back and
            // outside-touch dismissal.
            pop.loadingPop.dismiss()
            if (result.isOk()) {
                ServiceLocator.logBusinessLdap("renew-flow >>> 续费下单成功, orderId=${data?.id ?: "null"}, combineMode=${data?.isCombineMode == true}")
                RenewOrderFlow.setOrderId(data?.id)
                // 合并支付: 关闭本弹窗后选择剩余金额的支付方式
                if (data?.isCombineMode == true) {
                    // Cleared before dismissing so doAfterDismiss does not report a cancel.
                    // dismissWith opens the payment sheet only after this one has closed.
                    pop.sendCancelEvent = false
                    pop.dismissWith { pop.showCombinePop(data!!) }
                } else {
                    pop.sendCancelEvent = false
                }
            } else {
                // Every result clears sendCancelEvent, including a failure. A failure keeps the
                // sheet open and shows the server message, or the code when the message is null.
                pop.sendCancelEvent = false
                ServiceLocator.logWarn("renew-flow >>> 续费下单失败, code=${result.code}, msg=${result.msg}")
                ToastUtils2.showToast(result.msg ?: "server code: ${result.code}")
            }
        }

        /** The close icon (popIvClose). */
        @JvmStatic
        fun handleClick(pop: PopRenewConfirmOrder, v: View?) = pop.onCloseClick(v!!)

        /** 单例托管 delegate. */
        var delegate: RenewConfirmLifecycleDelegate? = null

        fun createLoadingPop(context: Context): LoadingPopupView {
            // Spinner with no title; it stays open until it is dismissed in code.
            return LoadingPopupView(context, 0).setTitle(null).setStyle(LoadingPopupView.Style.Spinner).also {
                it.popupInfo = PopupInfo().apply {
                    autoDismiss = true
                    hasShadowBg = true
                    atView = null
                    touchPoint = null
                    borderRadius = 15.0f
                    hasBlurBg = false
                    isMoveUpToKeyboard = true
                    isRequestFocus = true
                    maxWidth = 0
                    autoFocusEditText = true
                    hasNavigationBar = true
                    enableDrag = true
                    isDestroyOnDismiss = false
                    keepScreenOn = false
                    shadowBgColor = 0
                    isDismissOnTouchOutside = false
                    isDismissOnBackPressed = false
                }
            }
        }

        /**
         * 显示续费确认弹窗, 已有弹窗在显示时不重复弹出.
         */
        @JvmStatic
        fun show(
            owner: LifecycleOwner,
            context: Context,
            bean: ObdeZaPriceBean,
            area: AreaInfo,
            os: DeviceOSVersion?,
            renew: Int,
            devices: String,
            iconPreview: String? = null
        ) {
            // Creates the shared delegate lazily; the delegate tracks the popup currently
            // displayed.
            if (delegate == null) {
                delegate = RenewConfirmLifecycleDelegate()
            }
            val delegate = delegate ?: return
            val popup = delegate.popup
            // A new sheet is built only when none exists or the last one is no longer showing, so
            // repeated calls while it is open do nothing.
            if (popup == null || !popup.isShow) {
                // Each new sheet registers the delegate on the caller's lifecycle, and
                // doAfterDismiss removes it again.
                owner.lifecycle.addObserver(delegate)
                val newPopup = PopRenewConfirmOrder(context, owner, bean, area, os, renew, devices, iconPreview)
                delegate.popup = newPopup
                // The sheet is tied to the owner's lifecycle, is destroyed on dismiss, closes on
                // back but not on outside touch, and keeps the screen on. autoFocusEditText is
                // assigned twice, and the later false is the value kept.
                newPopup.popupInfo = PopupInfo().apply {
                    isDismissOnBackPressed = true
                    hasShadowBg = true
                    atView = null
                    touchPoint = null
                    borderRadius = 15.0f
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
                newPopup.show()
            }
        }
    }
}
