/*
 * A bottom sheet that shows the payment channels for an order, lets the user change the region,
 * and confirms the order through the pay server. onCreate binds the layout and calls bindView,
 * which shows a spinner, requests the channel list for the saved region and registers an observer.
 * Each list result rebuilds the rows and picks a default selection into selectPaymentBean. Row
 * taps replace that selection, and the pay button clones it and sends it to confirmOrder, passing
 * through a USDT confirm dialog first when needed. Dismissal cancels price loading, may report the
 * order as cancelled, and clears the companion's static delegate that showPop uses to keep a
 * second sheet from opening.
 */
package com.ld.obdeza.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.obdeza.databinding.PopPaymentMethodBinding
import com.ld.obdeza.databinding.ItemListPopPaymentEmptyBinding
import app.click2.ClickDebounceUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.PayOrderInfo
import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.comm.api.bean.wallet.SelectPaymentBean
import com.ld.comm.api.bean.wallet.SimpleGoogleGrades
import com.ld.comm.api.bean.wallet.SimpleGooglePayment
import com.ld.comm.api.bean.wallet.ThirdGrades
import com.ld.common.R as CommonR
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.GoogleLocalPrice
import com.ld.common.bean.LocationBean
import com.ld.common.ui.SelectDialog
import com.ld.obdeza.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import ext.disableView as beDisable
import ext.enableView as beEnable
import ext.hideView as beGone
import ext.invisibleView as beInvisible
import ext.showView as beVisible
import ext.getStringFromRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import money.MoneyUtils
import app.dispatch.GooglePaymentAdapter
import app.dispatch.PayScene
import app.dispatch.PaymentOtherBinder
import app.log.ServiceLocator
import app.device2.PurchaseTracker
import app.device2.RenewOrderFlow
import app.util.GooglePriceProvider
import app.util.LocationUtils
import java.math.BigDecimal

/**
 * The lint suppression covers the missing standard view constructors; instances are built in
 * showPop, and trackScene decides whether tracking goes to RenewOrderFlow or PurchaseTracker.
 */
@SuppressLint("ViewConstructor")
class PopPaymentMethod(
    context: Context,
    private val payInfo: PayOrderInfo,
    private val trackScene: PayScene = PayScene.PURCHASE,
) : BottomPopupView(context) {

    /**
     * Stays true until onConfirmResult receives any non-null result wrapper, even a failed one;
     * doAfterDismiss reads it to decide whether to report the order as cancelled.
     */
    private var sendCancelEvent = true

    /** 是否已上报过余额不足关闭埋点（防重复） */
    private var insufficientCloseReported = false

    /** 是否允许上报余额不足关闭埋点（宿主销毁后置为 false） */
    private var allowInsufficientCloseTrack = true
    /**
     * The region the shown list belongs to; onLocationSelected compares ids against it to skip
     * re-requesting the same region.
     */
    private var lastLocation: LocationBean? = null
    /**
     * The open region picker, or null; onBackPressed swallows back presses while it is showing.
     */
    private var pop: PopLocationSelect? = null
    /**
     * NONE drops lazy's locking, so the adapter must first be read from a single thread; bindView
     * does that on the UI thread.
     */
    private val adapt by lazy(LazyThreadSafetyMode.NONE) { createAdapter() }
    private val loadingPop by lazy(LazyThreadSafetyMode.NONE) { createLoadingPop(context) }
    /**
     * Keeps repeated pay clicks from stacking USDT dialogs; it is reset on dialog dismissal, on
     * "continue", and when showing the dialog fails.
     */
    private var usdtConfirmShowing = false
    private val emptyView by lazy(LazyThreadSafetyMode.NONE) { createEmptyView(context) }
    /**
     * The channel the pay button will submit; null makes updatePayBtnText show the bare title and
     * makes onPayClick return early.
     */
    private var selectPaymentBean: SelectPaymentBean? = null
    /**
     * Null until onCreate, so updatePayBtnText does nothing if it is called before the layout is
     * bound.
     */
    private var viewBinding: PopPaymentMethodBinding? = null
    /**
     * Main.immediate lets refreshGooglePriceRender touch views after queryPrices returns;
     * doAfterDismiss cancels the scope so a late price query does not redraw a closed sheet.
     */
    private val priceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * The spinner stays up until the first list result arrives in the observer registered at the
     * end of this method.
     */
    private fun bindView(vb: PopPaymentMethodBinding) {
        loadingPop.show()
        ServiceLocator.logBusinessLdap(
            "[buy-loading] payment pop open, combine=${payInfo.combineOrderBalance}, payAmount=${payInfo.payAmount}, payOrderId=${payInfo.payOrderId}",
        )
        vb.apply {
            // 配置 RecyclerView
            rvPayment.layoutManager = LinearLayoutManager(rvPayment.context, LinearLayoutManager.VERTICAL, false)
            rvPayment.adapter = adapt
            emptyView.rtvGoWallet.setOnClickListener { onWalletClick(it) }
            // Each tap replaces selectPaymentBean with a bean built from the tapped row and then
            // redraws the button; the list rows themselves are not re-marked here.
            adapt.itemClickListener = object :
                OnPaymentItemClickListener {
                override fun onGoogleItemClick(adapter: BaseQuickAdapter<*, *>, bean: SimpleGoogleGrades, position: Int) {
                    ServiceLocator.logBusinessLdap("payment-google click:$bean")
                    // In the renew scene, selection goes to RenewOrderFlow; otherwise it goes to
                    // PurchaseTracker. Missing ids fall back to "google_play" and "Google Play".
                    if (isRenewScene()) {
                        RenewOrderFlow.onPaymentMethodSelected(
                            payInfo, bean.productId ?: "google_play", bean.payChannelName ?: "Google Play",
                            bean.totalPrice, bean.countryUnit,
                        )
                    } else {
                        PurchaseTracker.trackPaymentMethodSelect(
                            payInfo, bean.productId ?: "google_play", bean.payChannelName ?: "Google Play",
                            bean.totalPrice, bean.countryUnit,
                        )
                    }
                    // For a Google row, currencyUnit and decimalAmount come from countryUnit and
                    // totalPrice, so the foreign-currency branch in updatePayBtnText depends on
                    // whether localCurrencyUnit differs from countryUnit.
                    selectPaymentBean = SelectPaymentBean(
                        gradeChannelTypeId = bean.gradeChannelTypeId,
                        payChannelCode = null,
                        payChannelName = null,
                        ldcOrderId = payInfo.payOrderId,
                        customPrice = payInfo.combineOrderBalance,
                        amount = MoneyUtils.yuanToCents(bean.totalPrice),
                        currency = bean.countryUnit,
                        productId = bean.productId,
                        localAmount = bean.localAmount,
                        localCurrencyUnit = bean.localCurrencyUnit,
                        decimalAmount = bean.totalPrice,
                        currencyUnit = bean.countryUnit,
                    )
                    updatePayBtnText()
                }

                override fun onThirdItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    bean: ThirdGrades,
                    position: Int,
                ) {
                    ServiceLocator.logBusinessLdap("payment-other click:$bean")
                    if (isRenewScene()) {
                        RenewOrderFlow.onPaymentMethodSelected(
                            payInfo, bean.payChannelCode, bean.payChannelName,
                            bean.amountPrice, bean.countryUnit,
                        )
                    } else {
                        PurchaseTracker.trackPaymentMethodSelect(
                            payInfo, bean.payChannelCode, bean.payChannelName,
                            bean.amountPrice, bean.countryUnit,
                        )
                    }
                    // For a third-party row, amount and currency come from amountPrice and
                    // countryUnit, while decimalAmount and currencyUnit come from the row's own
                    // fields.
                    selectPaymentBean = SelectPaymentBean(
                        gradeChannelTypeId = null,
                        payChannelCode = bean.payChannelCode,
                        payChannelName = bean.payChannelName,
                        ldcOrderId = payInfo.payOrderId,
                        customPrice = payInfo.combineOrderBalance,
                        amount = MoneyUtils.yuanToCents(bean.amountPrice),
                        currency = bean.countryUnit,
                        productId = null,
                        localAmount = bean.localAmount,
                        localCurrencyUnit = bean.localCurrencyUnit,
                        decimalAmount = bean.decimalAmount,
                        currencyUnit = bean.currencyUnit,
                    )
                    updatePayBtnText()
                }


            }
            // signum() also treats a scaled zero such as 0.00 as zero, which equals(ZERO) would
            // not; a null or zero balance hides the label but keeps its space.
            payInfo.combineOrderBalance?.takeIf { it.signum() != 0 }?.let {
                priceNeed.setAmount(MoneyUtils.centsToYuan(it))
            } ?: priceNeed.beInvisible()
            // The button stays disabled until a successful list result enables it; nothing here
            // disables it again later.
            rlPayBtnContainer.beDisable()
            rlPayBtnContainer.setOnClickListener { onPayClick(it) }
            // 设置位置选择
            val location = LocationUtils.getSelectedLocation(context)
            lastLocation = location
            if (isRenewScene()) {
                RenewOrderFlow.trackBalanceShow(payInfo, paymentRegionOf(location))
            } else {
                PurchaseTracker.trackBalanceShow(payInfo, location.location)
            }
            // A null balance is sent as zero; the first request passes true where region changes
            // pass false.
            ServiceLocator.getLdPayServer().requestCustomPaymentList(
                payInfo.combineOrderBalance ?: BigDecimal.ZERO,
                LocationUtils.getLocationCode(location),
                "CPH", true,
            )
            tvPaymentLocation.text = location.location

            tvPaymentLocation.setOnClickListener {
                showLocationPop(it)
            }
            ivPaymentLocation.setOnClickListener {
                showLocationPop(it)
            }

            popIvClose.setOnClickListener {
                onCloseClick(it)
            }

            // Registered with this popup as owner, so every later request, including region
            // changes, lands here and rebuilds the whole list.
            ServiceLocator.getLdPayServer().observeCustomPaymentList(this@PopPaymentMethod) { result ->
                ServiceLocator.logBusinessLdap(
                    "[buy-loading] payment-list back: ok=${result.isOk()}, code=${result.code}, msg=${result.msg}, " +
                        "other=${result.data?.otherPaymentList?.size}, google=${result.data?.googlePayment != null}",
                )
                adapt.removeAllFooterView()
                adapt.setList(null)
                if (loadingPop.isShow) {
                    loadingPop.smartDismiss()
                }
                // The region is re-read when the result lands, so the same-region check in
                // onLocationSelected compares against what LocationUtils holds at that moment.
                lastLocation = LocationUtils.getSelectedLocation(context)
                // The selection is cleared before the ok check, so a failed fetch leaves nothing
                // selected and the button shows the bare title.
                selectPaymentBean = null
                if (!result.isOk()) {
                    updatePayBtnText()
                    ToastUtils.showShort(result.msg)
                    return@observeCustomPaymentList
                }
                vb.rlPayBtnContainer.beEnable()

                // The first third-party row is selected, and Google's first support entry is
                // selected only when there are no third-party rows; e.g. rows A, B and support
                // [G1, G2] give the list [A, B, googlePayment] with A selected and G1.isSelect
                // false.
                var selectedOther = false
                val items = buildList<Any> {
                    result.data?.otherPaymentList?.let { list ->
                        list.forEach { item ->
                            if (!selectedOther) {
                                item.isSelect = true
                                selectPaymentBean = SelectPaymentBean(
                                    gradeChannelTypeId = null,
                                    payChannelCode = item.payChannelCode,
                                    payChannelName = item.payChannelName,
                                    customPrice = payInfo.combineOrderBalance,
                                    amount = MoneyUtils.yuanToCents(item.amountPrice),
                                    currency = item.countryUnit,
                                    ldcOrderId = payInfo.payOrderId,
                                    productId = null,
                                    localAmount = item.localAmount,
                                    localCurrencyUnit = item.localCurrencyUnit,
                                    decimalAmount = item.decimalAmount,
                                    currencyUnit = item.currencyUnit,
                                )
                                selectedOther = true
                            }
                            add(item)
                        }
                    }
                    // The Google group is added only when its support list has a first entry; an
                    // empty support list drops the whole group from the list.
                    if (result.data?.googlePayment != null) {
                        val first = result.data?.googlePayment!!.support?.firstOrNull()
                        first?.isSelect = !selectedOther
                        if (first != null) {
                            if (selectPaymentBean == null) {
                                selectPaymentBean = SelectPaymentBean(
                                    gradeChannelTypeId = first.gradeChannelTypeId,
                                    payChannelCode = null,
                                    payChannelName = null,
                                    customPrice = payInfo.combineOrderBalance,
                                    amount = MoneyUtils.yuanToCents(first.totalPrice),
                                    currency = first.countryUnit,
                                    ldcOrderId = payInfo.payOrderId,
                                    productId = first.productId,
                                    localAmount = first.localAmount,
                                    localCurrencyUnit = first.localCurrencyUnit,
                                    currencyUnit = first.countryUnit,
                                    decimalAmount = first.totalPrice,
                                )
                            }
                            if (result.data?.googlePayment != null) {
                                add(result.data!!.googlePayment!!)
                            }
                        }
                    }
                }

                // With no rows, the empty view with its wallet button is shown, and its container
                // is fixed at 308dp tall.
                if (items.isNotEmpty()) {
                    adapt.setList(items)
                } else {
                    adapt.setEmptyView(emptyView.root)
                    emptyView.clContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        height = AutoSizeUtils.dp2px(context, 308f)
                    }
                }
                updatePayBtnText()
                // This runs only on successful results, since failures return earlier; it also
                // refreshes the button once prices are available.
                preloadInappGooglePrice(result.data?.googlePayment?.support)
                ServiceLocator.logBusinessLdap("payment list-size:${items.size}, location:$lastLocation")
            }
        }
    }

    /**
     * 异步批量拉取未缓存的 google inapp 商品本地价格，完成后刷新 google 项
     *
     * @param support google 返回的 support 列表
     */
    private fun preloadInappGooglePrice(support: List<SimpleGoogleGrades>?) {
        // Only product ids without a cached price are kept, with duplicates removed; a null
        // support list gives null and goes straight to a refresh.
        val productIds = support?.mapNotNull { it.productId }
            ?.filter { GooglePriceProvider.getCachedPrice(it) == null }
            ?.distinct()
        if (productIds.isNullOrEmpty()) {
            // 无需拉取时也要刷一次价格
            refreshGooglePriceRender()
            return
        }
        // The refresh waits for queryPrices to return; cancelling priceScope on dismissal skips
        // it.
        priceScope.launch {
            GooglePriceProvider.queryPrices(productIds, "inapp", emptyMap())
            refreshGooglePriceRender()
        }
    }

    /**
     * 仅刷新 google_play item + 按钮文案
     */
    private fun refreshGooglePriceRender() {
        // Only the Google row is redrawn, so third-party rows and their selection state stay as
        // they are.
        val (isGooglePay, pos) = adapt.findGooglePaymentPosition()
        if (isGooglePay) {
            adapt.notifyItemChanged(pos)
        }
        updatePayBtnText()
    }

    /**
     * 上报余额不足弹窗关闭埋点（只上报一次；不允许上报时跳过）
     */
    private fun reportInsufficientCloseOnce() {
        // Both the close button and beforeDismiss call this, and the reported flag keeps the pair
        // to one event; runCatching keeps a tracker exception from breaking the close.
        if (!allowInsufficientCloseTrack || insufficientCloseReported) return
        insufficientCloseReported = true
        runCatching {
            if (isRenewScene()) {
                RenewOrderFlow.onBalanceDialogClosed(payInfo)
            } else {
                PurchaseTracker.trackBalanceClose(payInfo)
            }
        }
    }

    /**
     * 显示位置选择弹窗
     *
     * @param v 触发的 View
     */
    private fun showLocationPop(v: View) {
        // The picker's dismiss callback clears pop, and its selection callback forwards to
        // onLocationSelected.
        ClickDebounceUtils.disableBriefly(v)
        PopLocationSelect(
            v.context,
            { pop = null },
        ) { locationBean -> onLocationSelected(locationBean) }.also {
            it.popupInfo = PopupInfo()
            it.show()
            pop = it
        }
    }

    private fun onLocationSelected(locationBean: LocationBean) {
            // The label is updated before the same-region check, so it reflects the pick even when
            // no refetch follows.
            viewBinding?.tvPaymentLocation?.text = locationBean.location
            val combineOrderBalance = payInfo.combineOrderBalance ?: BigDecimal.ZERO
            // Re-picking the current region sends neither tracking nor a request.
            if (lastLocation?.id == locationBean.id) return
            val locCode = LocationUtils.getLocationCode(locationBean)
            if (isRenewScene()) {
                RenewOrderFlow.trackRenewPaymentRegionSelect(paymentRegionOf(locationBean), payInfo)
            } else {
                PurchaseTracker.trackPaymentRegionSelect(locationBean.location, payInfo)
            }
            // The reply reaches the observer from bindView, which clears the selection and
            // rebuilds the list for the new region.
            ServiceLocator.getLdPayServer()
                .requestCustomPaymentList(combineOrderBalance, locCode, "CPH", false)
            ServiceLocator.logBusinessLdap("请求更改地区：$locCode, $combineOrderBalance")
    }

    /**
     * 展示 USDT 支付确认弹窗；无可用宿主或弹窗展示失败时直接下单
     *
     * @param spb 下单参数
     */
    private fun showUsdtPayConfirm(spb: SelectPaymentBean) {
        if (usdtConfirmShowing) return
        val act = context as? FragmentActivity
        // Without a usable FragmentActivity, the order is placed directly, with no confirmation.
        if (act == null || act.isFinishing) {
            startConfirmOrder(spb)
            return
        }
        usdtConfirmShowing = true
        ServiceLocator.logBusinessLdap("USDT pay intercept, channel:${spb.payChannelCode}-${spb.payChannelName}")
        val dialog = SelectDialog(true, true).apply {
            title = getStringFromRes(CommonR.string.usdt_pay_confirm_title)
            content = getStringFromRes(CommonR.string.usdt_pay_confirm_content)
            leftText = getStringFromRes(CommonR.string.cancel)
            rightText = getStringFromRes(CommonR.string.continue_to_pay)
            // Closing the dialog from the left button or any other way only resets the guard; only
            // the right button places the order.
            dismissListener = SelectDialog.SelectDialogDismissListener { usdtConfirmShowing = false }
            rightClickListener = View.OnClickListener {
                usdtConfirmShowing = false
                startConfirmOrder(spb)
            }
        }
        // If showing the dialog throws, for example after the activity saved its state, the order
        // is placed anyway.
        runCatching { dialog.show(act.supportFragmentManager, "usdt_pay_confirm") }
            .onFailure {
                usdtConfirmShowing = false
                startConfirmOrder(spb)
            }
    }

    /**
     * 发起确认下单
     *
     * @param spb 下单参数
     */
    private fun startConfirmOrder(spb: SelectPaymentBean) {
        // The channel id falls back from channel code to product id to "google_play", and amount
        // is converted back from cents for tracking.
        if (isRenewScene()) {
            RenewOrderFlow.trackClickPay(
                payInfo,
                spb.payChannelCode ?: spb.productId ?: "google_play",
                spb.payChannelName ?: "",
                spb.amount?.let { MoneyUtils.centsToYuan(it) }, spb.currency,
            )
        } else {
            PurchaseTracker.trackClickPay(
                payInfo,
                spb.payChannelCode ?: spb.productId ?: "google_play",
                spb.payChannelName ?: "",
                spb.amount?.let { MoneyUtils.centsToYuan(it) }, spb.currency,
            )
        }
        ServiceLocator.logBusinessLdap("确认订单: $spb")
        // The callback receives the submitted bean paired with the server wrapper; onConfirmResult
        // uses the bean to choose the event.
        ServiceLocator.getLdPayServer().confirmOrder(this, spb) { result ->
            onConfirmResult(result)
        }
    }

    /**
     * 确认下单结果处理
     */
    private fun onConfirmResult(it: Pair<SelectPaymentBean, LDResultWrapper<PaymentConfirmBean>?>) {
        val result = it.second
        ServiceLocator.logBusinessLdap("确认订单回传>>>$result")
        // Any reply, even an error, counts as handled, so dismissal will no longer send the cancel
        // event.
        if (result != null) {
            sendCancelEvent = false
        }
        if (result == null) {
            ToastUtils.showShort("result wrapper is null")
            return
        }
        if (!result.isOk() || result.data == null) {
            ToastUtils.showShort(result.msg.toString())
            return
        }
        // IP-proxy orders use their own event names; for Google pay, the selected productId is
        // copied onto the response before it is sent.
        val thirdPay = if (payInfo.isIpProxyOrder) "event_ip_proxy_third_pay" else "event_third_pay"
        val googlePay = if (payInfo.isIpProxyOrder) "event_ip_proxy_google_pay" else "event_google_pay"
        if (it.first.isGooglePay()) {
            result.data?.productId = it.first.productId
            ServiceLocator.getEventBus().sendEvent(googlePay, result.data)
        } else {
            ServiceLocator.getEventBus().sendEvent(thirdPay, result.data)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_payment_method
    }

    /**
     * This covers dismissals that bypass the close button, such as those triggered by code.
     */
    override fun beforeDismiss() {
        super.beforeDismiss()
        reportInsufficientCloseOnce()
    }

    /**
     * In the renew scene, cancellation goes to RenewOrderFlow; in purchase, it is tracked only
     * when PurchaseTracker already holds a paymentId. The cancel event carries the order id as a
     * string in both scenes.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        priceScope.cancel()
        ServiceLocator.getLdPayServer().clearPaymentListCache()
        if (sendCancelEvent) {
            if (isRenewScene()) {
                RenewOrderFlow.onPayCancelled()
            } else if (PurchaseTracker.paymentId.isNotEmpty()) {
                PurchaseTracker.trackPaymentResult("unpaid", "user_cancel")
            }
            val cancelKey = if (payInfo.isIpProxyOrder) "event_ip_proxy_cancel_order" else "event_cancel_order"
            ServiceLocator.getEventBus().sendEvent(cancelKey, payInfo.payOrderId.toString())
        }
        // 清空静态引用
        delegate = null
    }

    /**
     * The pop is capped at 90% of the value from ScreenUtils.getAppScreenHeight(); e.g. 2000 gives 1800.
     */
    override fun getMaxHeight(): Int = (ScreenUtils.getAppScreenHeight().toFloat() * 0.9).toInt()

    /**
     * The sheet stays open while the region picker is showing.
     */
    override fun onBackPressed(): Boolean {
        if (pop?.isShow == true) return true
        return super.onBackPressed()
    }

    override fun onCreate() {
        super.onCreate()
        ServiceLocator.logBusinessLdap("payment>>>$payInfo")
        // The binding is stored before bindView runs, so updatePayBtnText can reach the views from
        // the first result onward.
        val binding = PopPaymentMethodBinding.bind(popupImplView)
        viewBinding = binding
        bindView(binding)
    }

    private fun isRenewScene(): Boolean = trackScene == PayScene.RENEW

    /**
     * 宿主销毁时调用：此后不再上报余额不足关闭埋点。
     */
    internal fun markHostDestroyed() {
        allowInsufficientCloseTrack = false
    }


    // Adapter 工厂方法
    private fun createAdapter(): PaymentAdapter {
        // Rows are bound by class: ThirdGrades rows use PaymentOtherBinder, and the
        // SimpleGooglePayment group uses GooglePaymentAdapter, which is given the order.
        return PaymentAdapter(null)
            .apply {
                addItemBinder(ThirdGrades::class.java, PaymentOtherBinder())
                addItemBinder(SimpleGooglePayment::class.java, GooglePaymentAdapter(payInfo))
            }
    }

    // 更新支付按钮文本
    @SuppressLint("SetTextI18n")
    private fun updatePayBtnText() {
        (viewBinding ?: return).apply {
            // There are four outcomes: no selection; Google with a cached local price; currency
            // differs from local; same currency. tvPayBtn2 is hidden in every branch.
            if (selectPaymentBean == null) {
                tvPayButton.text = context.getString(CommonR.string.buy_payment_title)
                tvPayTips.beInvisible()
                tvPayBtn2.beGone()
                return@apply
            }
            // For Google, a cached store price wins over the server amounts; without one, Google
            // falls through to the currency comparison below.
            if (selectPaymentBean?.isGooglePay() == true) {
                val price = getPrice(selectPaymentBean?.productId)
                if (price != null) {
                    tvPayTips.beInvisible()
                    tvPayBtn2.beGone()
                    "${price.currencyCode} ${price.displayValue().toPlainString()}".let {
                        tvPayButton.text = "${context.getString(CommonR.string.buy_payment_title)} $it"
                        ServiceLocator.logBusinessLdap("local-currency:$it")
                    }
                    return@apply
                }
            }
            // 有外币
            if (selectPaymentBean?.currencyUnit != selectPaymentBean?.localCurrencyUnit) {
                if (selectPaymentBean?.isGooglePay() == true) {
                    tvPayTips.beInvisible()
                } else {
                    tvPayTips.beVisible()
                }

                tvPayButton.text =
                    "${context.getString(CommonR.string.buy_payment_title)} ${selectPaymentBean?.currencyUnit}${MoneyUtils.formatAbsolute(
                        selectPaymentBean!!.decimalAmount,
                    )}"
                tvPayBtn2.beGone()
            } else {
                tvPayTips.beInvisible()
                tvPayBtn2.beGone()
                // With matching units, the local amount is shown only when both the local unit and
                // the local amount are present; otherwise only the title is shown.
                if (selectPaymentBean?.localCurrencyUnit.isNullOrEmpty() || selectPaymentBean?.localAmount.isNullOrEmpty()) {
                    tvPayButton.text = context.getString(CommonR.string.buy_payment_title)
                } else {
                    tvPayButton.text =
                        "${context.getString(CommonR.string.buy_payment_title)} ${selectPaymentBean?.localCurrencyUnit}${MoneyUtils.parseAmount(
                            selectPaymentBean!!.localAmount,
                        )}"
                }
            }
            ServiceLocator.logBusinessLdap("local-currency:${selectPaymentBean?.localCurrencyUnit}${selectPaymentBean?.localAmount}")
            ServiceLocator.logBusinessLdap("us-currency:${selectPaymentBean?.currencyUnit}${selectPaymentBean?.decimalAmount}")
        }
    }

    private fun getPrice(productId: String?): GoogleLocalPrice? {
        return GooglePriceProvider.getCachedPrice(productId)
    }

    /**
     * 把 [LocationBean] 映射为大写的支付地区码，用于埋点。
     */
    private fun paymentRegionOf(location: LocationBean): String =
        LocationUtils.getLocationCode(location).uppercase()

    private fun onCloseClick(view: View) {
        // 上报余额不足弹窗关闭埋点（仅一次）
        reportInsufficientCloseOnce()
        dismiss()
    }


    /**
     * 支付按钮点击：按可用余额与需付金额克隆选中的支付参数，USDT 需先确认，否则直接下单
     *
     * @param view 点击的支付按钮
     */
    private fun onPayClick(view: View) {
        // The clone is given the order balance and payAmount converted by MoneyUtils.fromFloat, so
        // the stored selection is never submitted as it stands.
        ClickDebounceUtils.disableBriefly(view)
        val base = selectPaymentBean
        if (base == null) {
            ServiceLocator.logBusinessLdap("select item first, pls")
            return
        }
        val spb = base.fakeClone(
            payInfo.combineOrderBalance,
            MoneyUtils.fromFloat(payInfo.payAmount),
        )
        if (spb.isGooglePay()) {
            // For Google pay, decimalAmount is overwritten with the clone's amount before the
            // order is sent.
            spb.decimalAmount = spb.amount
        }
        if (spb.isUsdtPay()) {
            showUsdtPayConfirm(spb)
        } else {
            startConfirmOrder(spb)
        }
    }

    companion object {
        /**
         * Shared by every sheet; showPop reads its popup to refuse a second sheet while one is
         * showing, and doAfterDismiss clears it.
         */
        var delegate: PaymethodLifecycleDelegate? = null

        /**
         * Opens the wallet from the empty view without closing the sheet.
         */
        @JvmStatic
        fun onWalletClick(view: View) {
            ClickDebounceUtils.disableBriefly(view)
            ServiceLocator.logBusinessLdap("pay pop goto wallet")
            LauncherArouterHelper.launcherWallet()
        }

        @JvmStatic
        fun createLoadingPop(context: Context): LoadingPopupView {
            return LoadingPopupView(context, 0)
                .setTitle(null)
                .setStyle(LoadingPopupView.Style.Spinner)
                .apply {
                    popupInfo = PopupInfo().apply {
                        isDismissOnTouchOutside = false
                        isDismissOnBackPressed = false
                    }
                }
        }

        @JvmStatic
        fun createEmptyView(context: Context): ItemListPopPaymentEmptyBinding {
            // It is inflated without a parent so its root can be passed to setEmptyView.
            return ItemListPopPaymentEmptyBinding.inflate(LayoutInflater.from(context), null, false)
        }

        /**
         * These static forwarders give outside callers access to the sheet's private handlers.
         */
        @JvmStatic
        fun onCloseClick(pop: PopPaymentMethod, view: View) = pop.onCloseClick(view)

        @JvmStatic
        fun onPayClick(pop: PopPaymentMethod, view: View) = pop.onPayClick(view)

        @JvmStatic
        fun onLocationClick(pop: PopPaymentMethod, view: View) = pop.showLocationPop(view)

        @JvmStatic
        fun onLocationSelected(pop: PopPaymentMethod, locationBean: LocationBean) = pop.onLocationSelected(locationBean)

        @JvmStatic
        fun onConfirmResult(pop: PopPaymentMethod, result: Pair<SelectPaymentBean, LDResultWrapper<PaymentConfirmBean>?>) = pop.onConfirmResult(result)

        /** The region picker closed: forget it. */
        @JvmStatic
        fun onDismiss(pop: PopPaymentMethod) {
            // Clearing the picker lets back presses close the sheet again.
            pop.pop = null
        }

        /** The USDT confirm dialog closed: the next pay click may show it again. */
        @JvmStatic
        fun onUsdtDialogDismissed(pop: PopPaymentMethod) {
            pop.usdtConfirmShowing = false
        }

        @JvmStatic
        fun showWithScene(owner: LifecycleOwner, context: Context, obdeZaPayBean: PayOrderInfo, payScene: PayScene) =
            showPop(owner, context, obdeZaPayBean, payScene)

        @JvmStatic
        fun show(owner: LifecycleOwner, context: Context, bean: PayOrderInfo) = showPop(owner, context, bean)

        @JvmStatic
        @JvmOverloads
        fun showPop(
            owner: LifecycleOwner,
            context: Context,
            bean: PayOrderInfo,
            scene: PayScene = PayScene.PURCHASE,
        ) {
            // The delegate is created lazily, and a new sheet opens only when there is no tracked
            // one or it is no longer showing.
            if (delegate == null) {
                delegate = PaymethodLifecycleDelegate()
            }
            delegate?.let { lifecycleDelegate ->
                val current = lifecycleDelegate.popup
                if (current == null || !current.isShow) {
                    // LifecycleRegistry ignores an observer it already holds, so reusing the
                    // delegate across sheets adds it only once per lifecycle.
                    owner.lifecycle.addObserver(lifecycleDelegate)
                    val popup = PopPaymentMethod(context, bean, scene)
                    lifecycleDelegate.popup = popup
                    // Drag, outside touches and auto-dismiss are off, so the sheet closes only
                    // through its own close button, back, code, or the host lifecycle.
                    popup.popupInfo = PopupInfo().apply {
                        enableDrag = false
                        keepScreenOn = true
                        hasNavigationBar = true
                        autoDismiss = false
                        isDismissOnTouchOutside = false
                        hostLifecycle = owner.lifecycle
                        autoFocusEditText = false
                    }
                    popup.show()
                }
            }
        }
    }

}
