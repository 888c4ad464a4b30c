package app.device2

import app.area.AreaInfo
import app.track.NoOpBooleanFunction
import app.track.PageTrackStore
import app.track.Tracker
import com.ld.comm.api.bean.PayOrderInfo
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.ObdeZaPriceBean
import org.json.JSONObject
import java.math.BigDecimal

/**
 * 续费流程埋点（device_renew）：记住续费页当前选中的套餐、设备与区域，以及下单、支付方式和支付
 * 结果，再按步骤上报。The renew counterpart of PurchaseTracker; state lives until the next
 * package selection or the flow is closed.
 */
object RenewOrderFlow {

    private const val PAGE = "device_renew"

    /** Whether a renew order has been created in this flow (set with the order id). */
    @JvmField
    var hasOrder = false

    private var priceBean: ObdeZaPriceBean? = null
    private var cardType = 0
    private var deviceCount = 0
    private var deviceIds: String? = null
    private var area: String? = null
    private var osVersion: String? = null
    private var orderId = ""
    private var paymentRegion = ""
    private var paymentMethod = ""
    private var paymentMethodName = ""
    private var rechargeInfo = ""

    /** 续费页按钮点击（如 customer_service）。 */
    @JvmStatic
    fun reportDeviceView(viewId: String) {
        Tracker.trackClick(PAGE, commonProps().put("view_id", viewId))
    }

    /** 重选设备后记下新的数量、类型、设备与区域；已选套餐保留。 */
    @JvmStatic
    fun applyRenewConfig(count: Int, cardType: Int, ids: String?, area: Any?, osVersion: Any?) {
        this.deviceCount = count
        this.cardType = cardType
        this.deviceIds = ids
        this.area = area?.toString()
        this.osVersion = osVersion?.toString()
    }

    /** 选择续费套餐：开始一次新的续费流程。 */
    @JvmStatic
    fun onRenewPackageSelected(
        item: ObdeZaPriceBean, cardType: Int, count: Int, ids: String?, area: String?, osVersion: String?
    ) {
        reset()
        priceBean = item
        applyRenewConfig(count, cardType, ids, area, osVersion)
        Tracker.trackClick(PAGE, commonProps().put("view_id", "select_package"))
    }

    /** 打开续费下单弹窗时上报一次订单确认信息。 */
    @JvmStatic
    fun onOrderConfirm(
        bean: ObdeZaPriceBean,
        area: AreaInfo,
        os: DeviceOSVersion?,
        count: Int,
        devices: String,
        payAmountDollar: BigDecimal,
        walletDeductionDollar: BigDecimal,
        otherPayDollar: BigDecimal
    ) {
        priceBean = bean
        applyRenewConfig(count, bean.cardType, devices, area.code, os)
        val props = commonProps()
            .put("order_amount", payAmountDollar.toPlainString())
            .put("wallet_deduction", walletDeductionDollar.toPlainString())
            .put("payable_amount", otherPayDollar.toPlainString())
        Tracker.trackViewDialog(PAGE, "order_confirm", props)
    }

    /** 下单弹窗关闭。 */
    @JvmStatic
    fun onClose() {
        Tracker.trackClickDialog(PAGE, "order_confirm", commonProps().put("view_id", "close"))
    }

    /** 下单弹窗点击去支付。 */
    @JvmStatic
    fun onConfirmPay(serverType: Any?) {
        val props = commonProps().put("view_id", "pay")
        if (serverType != null) props.put("server_type", serverType.toString())
        Tracker.trackClickDialog(PAGE, "order_confirm", props)
    }

    /** 续费订单已创建；空的订单号保留之前的。 */
    @JvmStatic
    fun setOrderId(id: String?) {
        if (id.isNullOrEmpty()) return
        orderId = id
        hasOrder = true
        Tracker.send("app_order_result", commonProps().put("order_id", orderId).put("order_result", "success"), NoOpBooleanFunction(0))
    }

    /** 支付失败信息（错误码-错误描述），随支付结果上报。 */
    @JvmStatic
    fun setRechargeInfo(info: String) {
        rechargeInfo = info
        sendPayResult("failed")
    }

    /** 余额不足弹窗中选择支付方式。 */
    @JvmStatic
    fun onPaymentMethodSelected(
        payInfo: PayOrderInfo, method: String?, methodName: String?, chargeAmount: BigDecimal?, chargeCurrency: String?
    ) {
        paymentMethod = method ?: ""
        paymentMethodName = methodName ?: ""
        val props = orderProps(payInfo).put("view_id", "select_payment_method")
            .put("charge_amount", chargeAmount?.toPlainString() ?: "")
            .put("charge_currency", chargeCurrency ?: "")
        Tracker.trackClickDialog(PAGE, "insufficient_balance", props)
        PageTrackStore.pageTag = "select_payment_method"
    }

    /** 余额不足弹窗展示。 */
    @JvmStatic
    fun trackBalanceShow(payInfo: PayOrderInfo, region: String) {
        paymentRegion = region
        Tracker.trackViewDialog(PAGE, "insufficient_balance", orderProps(payInfo))
    }

    /** 余额不足弹窗关闭。 */
    @JvmStatic
    fun onBalanceDialogClosed(payInfo: PayOrderInfo) {
        Tracker.trackClickDialog(PAGE, "insufficient_balance", orderProps(payInfo).put("view_id", "close"))
    }

    /** 余额不足弹窗中切换支付地区。 */
    @JvmStatic
    fun trackRenewPaymentRegionSelect(region: String, payInfo: PayOrderInfo) {
        paymentRegion = region
        Tracker.trackClickDialog(PAGE, "insufficient_balance", orderProps(payInfo).put("view_id", "select_payment_region"))
    }

    /** 点击支付。 */
    @JvmStatic
    fun trackClickPay(payInfo: PayOrderInfo, method: String, methodName: String, amount: BigDecimal?, currency: String?) {
        paymentMethod = method
        paymentMethodName = methodName
        val props = orderProps(payInfo).put("view_id", "pay")
            .put("charge_amount", amount?.toPlainString() ?: "")
            .put("charge_currency", currency ?: "")
        Tracker.trackClickDialog(PAGE, "insufficient_balance", props)
    }

    /** 用户取消支付：上报未支付（user_cancel）。 */
    @JvmStatic
    fun onPayCancelled() {
        sendPayResult("user_cancel")
    }

    private fun sendPayResult(unpaidReason: String) {
        val props = commonProps()
            .put("order_id", orderId)
            .put("payment_region", paymentRegion)
            .put("payment_method", paymentMethod)
            .put("payment_method_name", paymentMethodName)
            .put("pay_result", "unpaid")
            .put("unpaid_reason", if (unpaidReason == "failed") "channel_failed" else unpaidReason)
        if (unpaidReason == "failed" && rechargeInfo.isNotEmpty()) props.put("fail_reason", rechargeInfo)
        Tracker.send("app_pay_result", props, NoOpBooleanFunction(0))
    }

    private fun reset() {
        hasOrder = false
        orderId = ""
        paymentRegion = ""
        paymentMethod = ""
        paymentMethodName = ""
        rechargeInfo = ""
    }

    private fun orderProps(payInfo: PayOrderInfo): JSONObject = commonProps()
        .put("order_id", payInfo.payOrderId)
        .put("payment_region", paymentRegion)
        .put("wallet_deduction", payInfo.combineOrderBalance?.toPlainString() ?: "")

    private fun commonProps(): JSONObject {
        val props = JSONObject().put("page_name", PAGE).put("business_type", "renew")
        priceBean?.let { props.put("package_id", it.id).put("package_duration", it.priceDuration) }
        props.put("card_type", cardType)
            .put("device_count", deviceCount)
            .put("device_ids", deviceIds ?: "")
            .put("region", area ?: "")
            .put("os_version", osVersion ?: "")
        return props
    }
}
