package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.area.AreaInfo
import app.callbacks.LiveDataObserver
import app.click2.ClickDebounceUtils
import app.dispatch.BalanceObserver
import app.dispatch.ButtonClickDispatcher2
import app.dispatch.CallableDispatcher
import app.dispatch.CallbackDispatcher2
import app.dispatch.CardClickListener
import app.dispatch.ClickListenerDelegate
import app.dispatch.ConfirmClickListener
import app.dispatch.DispatchLambda
import app.dispatch.OrderClickListener2
import app.dispatch.PayScene
import app.dispatch.ScreenshotRunnable
import app.dispatch.TripleArgRunnable
import app.dispatch.AdderValueListener
import app.log.ServiceLocator
import app.region.AreaNames
import app.util.ObdeZaPriceCalculator
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.comm.api.bean.wallet.MyBalanceBean
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.bean.TierPriceBean
import com.ld.common.bean.getAndroidVersionName
import com.ld.obdeza.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import com.ruffian.library.widget.RConstraintLayout
import java.math.BigDecimal
import money.MoneyUtils
import ui.binding3.PriceDetailPanelBinding

/**
 * 新购下单确认页, 通过 [PopBuyConfirmOrder.showPopup] 构造和显示. The Java dispatchers in app.dispatch
 * call the statics of the companion with this popup and its [PriceDetailPanelBinding].
 */
@SuppressLint("ViewConstructor")
@Suppress("UNCHECKED_CAST")
class PopBuyConfirmOrder(
    context: Context,
    private val parentOwner: LifecycleOwner,
    private val bean: ObdeZaPriceBean,
    private val area: AreaInfo,
    private val os: DeviceOSVersion,
    private val isCustomMachine: Boolean = false,
    private val selectedGameIcon: String? = null
) : BottomPopupView(context) {

    /** 购买数量, 由 AdderView 刷新. */
    private var count = 1

    private var currentTotalPrice = BigDecimal.ZERO

    /** 控制 dismiss 时是否发送取消订单事件. 下单接口返回后置为 false. */
    private var sendCancelEvent = true

    private var preInstallAdapter = PreInstallAppAdapter(arrayListOf())

    private var viewBinding: PriceDetailPanelBinding? = null

    private val loadingPop: LoadingPopupView by lazy(LazyThreadSafetyMode.NONE) {
        CallableDispatcher(context, 0).invoke() as LoadingPopupView
    }

    override fun getImplLayoutId(): Int = R.layout.pop_buy_confirm_order

    override fun onCreate() {
        super.onCreate()
        val binding = PriceDetailPanelBinding.bind(popupImplView)
        viewBinding = binding
        bindView(binding)
    }

    public override fun onDestroy() {
        super.onDestroy()
        loadingPop.dismiss()
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        if (sendCancelEvent) {
            ServiceLocator.eventBus.sendEvent("event_cancel_order", bean.id.toString())
        }
        delegate?.let { parentOwner.lifecycle.removeObserver(it) }
        delegate = null
    }

    @SuppressLint("SetTextI18n")
    private fun bindView(binding: PriceDetailPanelBinding) {
        val clickDispatcher = ButtonClickDispatcher2(this, 0)
        binding.iconClose.setOnClickListener(clickDispatcher)
        binding.buttonConfirm.setOnClickListener(clickDispatcher)
        binding.titleText.text = bean.showPriceName
        binding.buttonPrimary.text = AreaNames.displayName(area)
        binding.buttonSecondary.text = getAndroidVersionName(os)
        selectedGameIcon?.let { ServiceLocator.logBusinessWithTag("buy-order", "game icon: $it") }

        // The discount detail panel opens from its row or info icon and closes from its close
        // button or the dim layer.
        binding.layoutFirst.setOnClickListener(ClickListenerDelegate(0, this, binding))
        binding.iconRight.setOnClickListener(CardClickListener(0, this, binding))
        binding.buttonCancel.setOnClickListener(OrderClickListener2(0, this, binding))
        binding.layoutFourth.setOnClickListener(ConfirmClickListener(0, this, binding))
        binding.rootLayout.post(TripleArgRunnable(binding.rootLayout, 0, binding, this))

        bean.tierPrices?.minByOrNull { it.ge }?.let { DispatchLambda(binding, 0).invoke(it) }
        binding.adderView.setOnValueChangeListene(AdderValueListener(this, binding))

        if (!isCustomMachine) {
            ServiceLocator.getLdPayServer().observePreInstallApps(this) { result ->
                val apps = result.data?.filter { it.supportsCardType(bean.cardType) }.orEmpty()
                if (result.isOk() && apps.isNotEmpty()) {
                    preInstallAdapter = PreInstallAppAdapter(apps.toMutableList())
                    preInstallAdapter.setOnItemClickListener(CallbackDispatcher2(this, 0))
                    binding.recyclerA.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    binding.recyclerA.itemAnimator = null
                    binding.recyclerA.adapter = preInstallAdapter
                    binding.layoutThird.visibility = View.VISIBLE
                } else {
                    binding.layoutThird.visibility = View.GONE
                }
            }
        } else {
            binding.layoutThird.visibility = View.GONE
        }

        computePrice(binding)
        computeDeduction(binding)
        ServiceLocator.ldPayServer.observeAccountBalance(this, BalanceObserver(this, binding) as Observer<MyBalanceBean?>)
    }

    /** 价格明细行刷新 + 合计行计算. */
    @SuppressLint("SetTextI18n")
    private fun computePrice(binding: PriceDetailPanelBinding) {
        val unitPrice = MoneyUtils.centsToYuan(ObdeZaPriceCalculator.resolveUnitPrice(bean, count))
        binding.priceValueOne.setAmount(unitPrice)
        binding.labelA.text = "x$count"
        binding.originalPriceText.text = "US$ ${MoneyUtils.formatAbsolute(bean.originPriceDollar)}"
        val noOrigin = bean.originPriceDollar.signum() == 0 || bean.originPriceDollar.compareTo(unitPrice) == 0
        binding.originalPriceText.visibility = if (noOrigin) View.GONE else View.VISIBLE

        // The first-purchase discount applies to one unit; the limit discount to every unit.
        val firstDiscount = bean.firstPrice?.takeIf { it > BigDecimal.ZERO }
            ?.let { unitPrice.subtract(bean.firstPriceDollar).max(BigDecimal.ZERO) } ?: BigDecimal.ZERO
        val limitDiscount = bean.originPriceDollar.subtract(unitPrice).max(BigDecimal.ZERO)
            .multiply(BigDecimal(count))
        binding.priceValueTwo.setAmount(firstDiscount.negate(), true)
        binding.priceValueThree.setAmount(limitDiscount.negate(), true)
        binding.labelExtraOne.visibility = if (firstDiscount.signum() > 0) View.VISIBLE else View.GONE
        binding.priceValueTwo.visibility = binding.labelExtraOne.visibility
        binding.labelExtraTwo.visibility = if (limitDiscount.signum() > 0) View.VISIBLE else View.GONE
        binding.priceValueThree.visibility = binding.labelExtraTwo.visibility

        currentTotalPrice = MoneyUtils.centsToYuan(ObdeZaPriceCalculator.computeTotalPrice(bean, count))
        binding.priceExtra.setAmount(currentTotalPrice)
    }

    /** 余额抵扣区. */
    @SuppressLint("SetTextI18n")
    private fun computeDeduction(binding: PriceDetailPanelBinding) {
        val balance = ServiceLocator.ldPayServer.obtainAccountBalance()
        val balanceDollar = MoneyUtils.centsToYuan(balance?.centBalance ?: BigDecimal.ZERO)
        binding.priceValueFour.setAmount(balanceDollar)
        val diff = balanceDollar.subtract(currentTotalPrice)
        // A short balance covers what it can and the rest is paid another way.
        val deduction = if (diff.signum() < 0) balanceDollar.abs() else currentTotalPrice.abs()
        val payable = if (diff.signum() < 0) diff.abs() else BigDecimal.ZERO
        binding.priceValueFive.setAmount(deduction.negate(), true)
        binding.buttonConfirm.text = context.getString(com.ld.common.R.string.buy_payment_title) +
            " US$ " + MoneyUtils.formatAbsolute(payable)
    }

    /** 点击去支付: 调用下单接口, 结果交给 LiveDataObserver(1) -> [onPlaceOrderResult]. */
    private fun onPayClick(view: View) {
        ClickDebounceUtils.disableBriefly(view)
        loadingPop.show()
        ServiceLocator.logBusinessLdap(
            "buy-flow >>> PopBuyConfirmOrder 调用下单接口, bean.id=${bean.id}, count=$count, " +
                "cardType=${bean.cardType}, area=${area.code}"
        )
        ServiceLocator.getLdPayServer().placeAnOrder(
            this,
            bean.id.toString(),
            count,
            area.code,
            bean.cardType,
            preInstallAdapter.selectedId,
            false,
            LiveDataObserver(this, 1) as Observer<LDResultWrapper<ObdeZaPayBean>>
        )
    }

    companion object {

        /** 单例托管 delegate. */
        @JvmField
        var delegate: BuyConfirmLifecycleDelegate? = null

        /** The spinner with no title shown while the order request runs. */
        @JvmStatic
        fun createLazyValue(context: Context): LoadingPopupView =
            LoadingPopupView(context, 0).setTitle(null).setStyle(LoadingPopupView.Style.Spinner).also {
                it.popupInfo = PopupInfo().also { info ->
                    info.autoDismiss = true
                    info.hasShadowBg = true
                    info.borderRadius = 15.0f
                    info.isDismissOnTouchOutside = false
                    info.isDismissOnBackPressed = false
                }
            }

        @JvmStatic
        fun onViewClick(popup: PopBuyConfirmOrder, v: View) {
            val binding = popup.viewBinding ?: return
            when (v) {
                binding.iconClose -> popup.dismiss()
                binding.buttonConfirm -> popup.onPayClick(v)
            }
        }

        /** Keeps the discount detail panel no taller than the popup's root. */
        @JvmStatic
        fun layoutPriceDetail(root: RConstraintLayout, binding: PriceDetailPanelBinding, popup: PopBuyConfirmOrder) {
            val params = binding.layoutFourth.layoutParams ?: return
            params.height = root.height
            binding.layoutFourth.layoutParams = params
        }

        /** The smallest tier sets the adder's lowest count. */
        @JvmStatic
        fun applyTierMinValue(binding: PriceDetailPanelBinding, tier: TierPriceBean) {
            binding.adderView.minValue = maxOf(tier.ge, 1)
            binding.priceExtraTwo.setAmount(tier.priceYuan)
        }

        @JvmStatic
        fun onCountChanged(popup: PopBuyConfirmOrder, binding: PriceDetailPanelBinding, value: Int) {
            popup.count = value
            popup.computePrice(binding)
            popup.computeDeduction(binding)
        }

        @JvmStatic
        fun onBalanceChanged(binding: PriceDetailPanelBinding, popup: PopBuyConfirmOrder, balance: MyBalanceBean?) {
            popup.computeDeduction(binding)
        }

        @JvmStatic
        fun onDiscountRowClick(popup: PopBuyConfirmOrder, binding: PriceDetailPanelBinding, view: View) {
            binding.layoutFourth.visibility =
                if (binding.layoutFourth.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        @JvmStatic
        fun onDiscountInfoClick(popup: PopBuyConfirmOrder, binding: PriceDetailPanelBinding, view: View) {
            binding.layoutFourth.visibility = View.VISIBLE
        }

        @JvmStatic
        fun onDiscountCloseClick(popup: PopBuyConfirmOrder, binding: PriceDetailPanelBinding, view: View) {
            binding.layoutFourth.visibility = View.GONE
        }

        @JvmStatic
        fun onDimLayerClick(popup: PopBuyConfirmOrder, binding: PriceDetailPanelBinding, view: View) {
            binding.layoutFourth.visibility = View.GONE
        }

        @JvmStatic
        fun onPreInstallAppClick(popup: PopBuyConfirmOrder, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            popup.preInstallAdapter.toggleSelection(position)
        }

        /** 下单结果: 合并支付时关闭本弹窗后由 [onCombineRequired] 打开支付方式页. */
        @JvmStatic
        fun onPlaceOrderResult(popup: PopBuyConfirmOrder, result: LDResultWrapper<*>) {
            popup.loadingPop.dismiss()
            popup.sendCancelEvent = false
            if (result.isOk()) {
                val data = result.data as? ObdeZaPayBean
                if (data?.isCombineMode == true) {
                    popup.dismissWith(ScreenshotRunnable(0, popup, result))
                } else {
                    popup.dismiss()
                }
            } else {
                ServiceLocator.logWarn("buy-flow >>> 下单失败, code=${result.code}, msg=${result.msg}")
                app.globals.ToastUtils2.showToast(result.msg ?: "server code: ${result.code}")
            }
        }

        @JvmStatic
        fun onCombineRequired(popup: PopBuyConfirmOrder, result: LDResultWrapper<*>) {
            val data = result.data as? ObdeZaPayBean ?: return
            val owner: LifecycleOwner = popup.context as? LifecycleOwner ?: popup.parentOwner
            PopPaymentMethod.showPop(owner, popup.context, data, PayScene.PURCHASE)
        }

        /** 显示下单确认弹窗, 已有弹窗在显示时不重复弹出. */
        @JvmStatic
        fun showPopup(
            context: Context,
            activity: LifecycleOwner,
            priceBean: ObdeZaPriceBean,
            areaBean: AreaInfo,
            androidVersion: DeviceOSVersion,
            isCustomMachine: Boolean,
            selectedGameIcon: String?
        ) {
            if (delegate == null) {
                delegate = BuyConfirmLifecycleDelegate()
            }
            val delegate = delegate ?: return
            val popup = delegate.popup
            if (popup == null || !popup.isShow) {
                activity.lifecycle.addObserver(delegate)
                val newPopup = PopBuyConfirmOrder(
                    context, activity, priceBean, areaBean, androidVersion, isCustomMachine, selectedGameIcon
                )
                delegate.popup = newPopup
                newPopup.popupInfo = PopupInfo().also { info ->
                    info.isDismissOnBackPressed = true
                    info.hasShadowBg = true
                    info.borderRadius = 15.0f
                    info.isMoveUpToKeyboard = true
                    info.isDismissOnTouchOutside = false
                    info.hostLifecycle = activity.lifecycle
                }
                newPopup.show()
            }
        }
    }
}
