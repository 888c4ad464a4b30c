/*
 * PurchaseTracker is a single shared object that builds analytics events for the device purchase
 * flow and sends them through Tracker. Each event starts from the common page fields, adds an
 * "obj" of package or order details, and then sends it. The package and order details come from
 * mutable state that earlier calls leave behind. reportPage and trackPackageSelect set the current
 * package and region, and the order-confirm dialog stores the amounts. The balance dialog records
 * the payment region and method, which trackPaymentResult reads later. start() must run when the
 * page opens so that the view id, dedup keys, payment id and amounts begin fresh for each visit.
 */
package app.device2

import app.area.AreaInfo
import app.callbacks2.ActivityActionSupplier
import app.track.ItemDispatchFunction
import app.track.NoOpBooleanFunction
import app.track.PageTrackStore
import app.track.Tracker
import app.track.VipLevels
import com.ld.comm.api.bean.PayOrderInfo
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.obdeza.fragment.YunSubBuyFragment
import money.MoneyUtils
import org.json.JSONObject
import java.math.BigDecimal

/**
 * 购买流程埋点上报器：记录购买页的用户操作、订单结果和支付结果。
 */
object PurchaseTracker {

    // 未支付原因的合法取值，其他取值一律上报为 other
    private val validUnpaidReasons = setOf("user_cancel", "channel_failed", "timeout", "other")

    var pageReported = false
    /**
     * The Java getter is renamed because a plain getter for this property would have the same JVM
     * signature as the getPageViewId() function declared at the end of the object.
     */
    @get:JvmName("pageViewIdProperty")
    var pageViewId = ""

    // 套餐与设备基础参数
    var androidVersion = ""
    var gameName = ""
    /**
     * This is derived in cachePageProperties: it is true exactly when gameName is non-empty. While
     * it is true, android_version is reported empty, game_name carries the name, and
     * trackRegionSelect leaves androidVersion unchanged.
     */
    var useGameName = false
    var osVersion: DeviceOSVersion? = null
    /**
     * A tri-state value that getPackageStatus maps to "sold_out", "available" or "unknown" for
     * null.
     */
    var soldOut: Boolean? = null
    @JvmField
    var currentPriceBean: ObdeZaPriceBean? = null
    var currentRegion: AreaInfo? = null

    // 订单确认弹窗使用的套餐与地区，由外部设置
    var fallbackPriceBean: ObdeZaPriceBean? = null
    /**
     * The order-confirm events send nothing unless fallbackPriceBean, fallbackRegion and osVersion
     * are all non-null. putCurrentPackageProps also falls back to fallbackPriceBean when no
     * package has been selected.
     */
    var fallbackRegion: AreaInfo? = null

    // 购买页引用，用于读取当前选中的地区
    var buyPage: ActivityActionSupplier? = null

    /**
     * Holds exposure keys in the form "pageViewId|id_priceDuration_cardType". Because start()
     * clears both this set and the view id, each package can be exposed again on a new visit.
     */
    val reportedPackageKeys = hashSetOf<String>()

    /**
     * Created lazily by trackPaymentResult and kept until start(), so every payment result sent
     * during one visit shares this id.
     */
    var paymentId = ""

    var orderId = ""

    /**
     * Only the last key of each kind is kept. An identical result sent twice in a row is dropped,
     * but a result that alternates with another one is sent each time it reappears.
     */
    var lastPaymentKey = ""
    var lastOrderKey = ""

    // 订单信息相关
    var orderAmount: BigDecimal? = null
    /**
     * These amounts are filled by setAmounts from the order-confirm dialog and read by
     * putCurrentPackageProps for the order and payment results.
     */
    var walletDeduction: BigDecimal? = null
    var payableAmount: BigDecimal? = null
    /**
     * start() does not reset this field, and any value below 1 is reported as 1.
     */
    var deviceQuantity = 1

    /**
     * trackBalanceShow and trackPaymentRegionSelect set this field, the payment-method select and
     * click-pay events set the two method fields, and trackPaymentResult reports all three.
     */
    var paymentRegion = ""
    var paymentMethod = ""
    var paymentMethodName = ""

    var extraInfo = ""

    // ================== 页面曝光 ==================

    /**
     * The purchase page opens: the state of an earlier visit is cleared, so the new visit gets its
     * own page view id and reports its page and packages again.
     */
    @JvmStatic
    fun start() {
        // The selected package, region, fallback values, game settings, soldOut and deviceQuantity
        // are not reset here, so they carry over into the next visit until they are overwritten.
        pageReported = false
        pageViewId = ""
        reportedPackageKeys.clear()
        paymentId = ""
        orderId = ""
        lastPaymentKey = ""
        lastOrderKey = ""
        orderAmount = null
        walletDeduction = null
        payableAmount = null
        paymentRegion = ""
        paymentMethod = ""
        paymentMethodName = ""
    }

    @JvmStatic
    fun reportPage(priceBean: ObdeZaPriceBean?) {
        // The package and region are recorded on every call, even when the check below skips the
        // exposure event.
        currentPriceBean = priceBean
        currentRegion = findRegionByCode(priceBean!!.area)
        // `pageReported` is set only here and cleared only by start, so the page exposure is sent
        // at most once per visit of the purchase page.
        if (pageReported) return
        pageReported = true

        // getPageViewId creates the id on first use. Later clicks and exposures reuse the same id
        // until start() clears it.
        val viewId = getPageViewId()
        val props = JSONObject()
        putCommonProps(props)
        // The "default" source marks the package that was preselected when the page opened, as
        // opposed to "user" for a tapped one.
        putPackageProps(props, priceBean, "default", null)
        props.put("page_view_id", viewId)
        Tracker.trackViewPage("device_purchase", props)
        PageTrackStore.setPageName("device_purchase")
    }

    // ================== 公开 API ==================

    /** 客户机页记录所选游戏名与安卓版本，游戏名非空时页面属性上报游戏名而非安卓版本。 */
    @JvmStatic
    fun cachePageProperties(gameName: String, androidVersion: String) {
        this.gameName = gameName
        this.useGameName = gameName.isNotEmpty()
        this.androidVersion = androidVersion
    }

    /** 列表套餐曝光（device_purchase / package_list），同一套餐只上报一次。 */
    @JvmStatic
    fun trackPackageExposure(bean: ObdeZaPriceBean, index: Int) {
        val viewId = getPageViewId()
        // For example, view id "v1" and a bean with id 7, priceDuration 30 and cardType 2 give the
        // key "v1|7_30_2". HashSet.add returns false for a key it already holds, which stops a
        // second report of that package.
        val key = "${viewId}|${bean.id}_${bean.priceDuration}_${bean.cardType}"
        if (!reportedPackageKeys.add(key)) return

        val props = JSONObject()
        putCommonProps(props)
        putPackageProps(props, bean, null, null)
        props.put("page_view_id", viewId)
        // The zero-based list index is reported one-based, with a floor of 1. Index 0 becomes 1,
        // index 4 becomes 5, and any negative index becomes 1.
        props.optJSONObject("obj")?.put("index", (index + 1).coerceAtLeast(1))
        Tracker.trackViewSite("device_purchase", "package_list", props)
    }

    /** 用户点击列表中某一个具体套餐（device_purchase / click）。 */
    @JvmStatic
    fun trackPackageSelect(bean: ObdeZaPriceBean) {
        // The tapped package becomes the current one, so the events that follow, including the
        // order and payment results, report this package.
        currentPriceBean = bean
        currentRegion = findRegionByCode(bean.area)
        val props = JSONObject()
        putCommonProps(props)
        putPackageProps(props, bean, "user", null)
        props.put("view_id", "select_package")
        props.put("page_view_id", getPageViewId())
        Tracker.trackClick("device_purchase", props)
        PageTrackStore.pageTag = "select_package"
    }

    /**
     * 用户点击地区 Tab（device_purchase / click）。
     * View ID：select_region
     */
    @JvmStatic
    fun trackRegionSelect(region: AreaInfo?, version: DeviceOSVersion?) {
        // A null region keeps the previous current region. The null is still passed to
        // putPackageProps, which then resolves the region from the buy page or from the stored
        // state.
        if (region != null) {
            currentRegion = region
        }
        // In game-name mode the Android version is never reported, so the version argument is
        // ignored.
        if (version != null && !useGameName) {
            androidVersion = version.androidVersion
        }
        val props = JSONObject()
        putCommonProps(props)
        putPackageProps(props, currentPriceBean, "user", region)
        props.put("view_id", "select_region")
        props.put("page_view_id", getPageViewId())
        Tracker.trackClick("device_purchase", props)
        PageTrackStore.pageTag = "select_region"
    }

    /** 点击「自定义游戏」（device_purchase / custom_game） */
    @JvmStatic
    fun trackCustomGame(viewId: String) {
        val props = JSONObject()
        putCommonProps(props)
        props.put("view_id", viewId)
        Tracker.trackClickSite("device_purchase", "custom_game", props)
        PageTrackStore.pageSite = "custom_game"
        PageTrackStore.pageTag = viewId
    }

    /** 订单确认弹窗中展开 / 收起折扣详情（device_purchase / order_confirm） */
    @JvmStatic
    fun trackDiscountDetail(expanded: Boolean, deviceAmount: Int, orderAmount: BigDecimal, walletDeduction: BigDecimal, payableAmount: BigDecimal) {
        val priceBean = fallbackPriceBean ?: return
        val region = fallbackRegion ?: return
        val version = osVersion ?: return
        // The quantity has a floor of 1, so a device amount of 0 is reported as 1.
        val quantity = deviceAmount.coerceAtLeast(1)
        // The amounts are stored so that the later order and payment results report the same
        // figures.
        setAmounts(orderAmount = orderAmount, walletDeduction = walletDeduction, payableAmount = payableAmount)
        val props = JSONObject()
        putCommonProps(props)
        putPackageOrderProps(props, priceBean, region, version, quantity, orderAmount, walletDeduction, payableAmount)
        props.put("view_id", "discount_detail")
        // putPackageOrderProps always sets "obj", so optJSONObject finds it here and the selection
        // action is added inside it.
        props.optJSONObject("obj")?.put("selection_action", if (expanded) "expanded" else "collapsed")
        Tracker.trackClickDialog("device_purchase", "order_confirm", props)
        PageTrackStore.pageTag = "discount_detail"
    }

    /** 订单确认弹窗 × 关闭（device_purchase / order_confirm） */
    @JvmStatic
    fun trackOrderClose(deviceAmount: Int, orderAmount: BigDecimal, walletDeduction: BigDecimal, payableAmount: BigDecimal) {
        val priceBean = fallbackPriceBean ?: return
        val region = fallbackRegion ?: return
        val version = osVersion ?: return
        val quantity = deviceAmount.coerceAtLeast(1)
        setAmounts(orderAmount = orderAmount, walletDeduction = walletDeduction, payableAmount = payableAmount)
        val props = JSONObject()
        putCommonProps(props)
        putPackageOrderProps(props, priceBean, region, version, quantity, orderAmount, walletDeduction, payableAmount)
        props.put("view_id", "close")
        Tracker.trackClickDialog("device_purchase", "order_confirm", props)
    }

    /** 余额不足弹窗中选择支付方式（device_purchase / insufficient_balance） */
    @JvmStatic
    fun trackPaymentMethodSelect(payInfo: PayOrderInfo, method: String, methodName: String, chargeAmount: BigDecimal?, chargeCurrency: String?) {
        // Orders with isIpProxyOrder set send no balance-dialog event at all; the same early
        // return opens each of the four other balance-dialog methods below.
        if (payInfo.isIpProxyOrder) return
        paymentMethod = method
        paymentMethodName = methodName
        val props = JSONObject()
        putCommonProps(props)
        props.put("view_id", "select_payment_method")
        putOrderInfo(props, payInfo, selectionSource = "user", method = method, methodName = methodName, chargeAmount = chargeAmount, chargeCurrency = chargeCurrency)
        // putOrderInfo writes charge_currency only when it is non-null. This line overwrites it
        // with "" in that case, so the key is always present for this event.
        props.optJSONObject("obj")?.put("charge_currency", chargeCurrency ?: "")
        Tracker.trackClickDialog("device_purchase", "insufficient_balance", props)
        PageTrackStore.pageTag = "select_payment_method"
    }

    /** 余额不足弹窗展示（device_purchase / insufficient_balance），记下当前支付地区 */
    @JvmStatic
    fun trackBalanceShow(payInfo: PayOrderInfo, region: String) {
        if (payInfo.isIpProxyOrder) return
        // The region is kept so that the payment result and the method fields in putOrderInfo
        // report where the user was paying.
        paymentRegion = region
        val props = JSONObject()
        putCommonProps(props)
        putOrderInfo(props, payInfo, includeAmounts = true)
        Tracker.trackViewDialog("device_purchase", "insufficient_balance", props)
    }

    /**
     * 余额不足弹窗中切换支付地区（device_purchase / insufficient_balance）。
     * View ID：select_payment_region
     */
    @JvmStatic
    fun trackPaymentRegionSelect(region: String, payInfo: PayOrderInfo) {
        if (payInfo.isIpProxyOrder) return
        paymentRegion = region
        val props = JSONObject()
        putCommonProps(props)
        props.put("view_id", "select_payment_region")
        putOrderInfo(props, payInfo)
        Tracker.trackClickDialog("device_purchase", "insufficient_balance", props)
    }

    /**
     * 余额不足弹窗中点击支付（device_purchase / insufficient_balance）。
     * View ID：pay
     */
    @JvmStatic
    fun trackClickPay(payInfo: PayOrderInfo, method: String, methodName: String, chargeAmount: BigDecimal?, chargeCurrency: String?) {
        if (payInfo.isIpProxyOrder) return
        paymentMethod = method
        paymentMethodName = methodName
        val props = JSONObject()
        putCommonProps(props)
        props.put("view_id", "pay")
        putOrderInfo(props, payInfo, method = method, methodName = methodName, chargeAmount = chargeAmount, chargeCurrency = chargeCurrency)
        Tracker.trackClickDialog("device_purchase", "insufficient_balance", props)
    }

    /**
     * 余额弹窗 × 关闭埋点（device_purchase / insufficient_balance）。
     * View ID：close
     */
    @JvmStatic
    fun trackBalanceClose(payInfo: PayOrderInfo) {
        if (payInfo.isIpProxyOrder) return
        val props = JSONObject()
        putCommonProps(props)
        props.put("view_id", "close")
        putOrderInfo(props, payInfo, includeAmounts = true)
        Tracker.trackClickDialog("device_purchase", "insufficient_balance", props)
    }

    /** 订单创建结果上报（app_order_result / send） */
    fun trackOrderResult(orderResult: String) {
        // For example, order "A1" with result "success" gives the key "A1|success". A repeat with
        // the same order and result is dropped, while a new order id or a different result is
        // sent.
        val key = "$orderId|$orderResult"
        if (key == lastOrderKey) return
        lastOrderKey = key
        val props = JSONObject().apply {
            putCommonProps(this)
            put("business_type", "purchase")
            put("order_id", orderId)
            putCurrentPackageProps(this)
            put("order_result", orderResult)
        }
        if (orderResult == "success") {
            // This calls the PurchaseTracker in app.track by its full name, not this object.
            app.track.PurchaseTracker.markPurchased()
        }
        Tracker.send("app_order_result", props, NoOpBooleanFunction(0))
    }


    /** 支付结果回调：orderId 非空时更新订单号，再上报支付结果 */
    @JvmStatic
    fun onPayResult(payResult: String, orderId: String, failReason: String?) {
        // An empty orderId keeps the stored order id, so the payment result still points at the
        // last known order.
        if (orderId.isNotEmpty()) {
            PurchaseTracker.orderId = orderId
        }
        trackPaymentResult(payResult, failReason)
    }

    /** 支付结果上报（app_pay_result / send） */
    fun trackPaymentResult(payResult: String, failReason: String?) {
        if (paymentId.isEmpty()) {
            paymentId = PageTrackStore.generateUuidCopy()
        }
        // Any value other than "success" or "pending" is reported as unpaid, for example "failed"
        // or "cancel".
        val mappedPayResult = when (payResult) {
            "success" -> "success"
            "pending" -> "pending"
            else -> "unpaid"
        }
        // The key uses the mapped result, so "failed" followed by "cancel" gives the same key
        // "id|unpaid" and the second one is dropped.
        val key = "$paymentId|$mappedPayResult"
        if (key == lastPaymentKey) return
        lastPaymentKey = key
        val props = JSONObject().apply {
            putCommonProps(this)
            put("business_type", "purchase")
            put("order_id", orderId)
            putCurrentPackageProps(this)
            put("payment_id", paymentId)
            put("payment_region", paymentRegion)
            put("payment_method", paymentMethod)
            put("payment_method_name", paymentMethodName)
            put("pay_result", mappedPayResult)
            if (mappedPayResult == "unpaid") {
                // "failed" always maps to channel_failed. Otherwise a failReason from
                // validUnpaidReasons is used as it stands, so "cancel" with "user_cancel" reports
                // user_cancel. Any other reason, or no reason, reports "other".
                val mappedReason = when {
                    payResult == "failed" -> "channel_failed"
                    failReason != null && failReason.isNotEmpty() && failReason in validUnpaidReasons -> failReason
                    else -> "other"
                }
                put("unpaid_reason", mappedReason)
            }
            // The raw reason text is added only for "failed" results, next to the mapped
            // channel_failed reason.
            if (payResult == "failed" && !failReason.isNullOrEmpty()) {
                put("fail_reason", failReason)
            }
        }
        Tracker.send("app_pay_result", props, ItemDispatchFunction(0))
    }

    // ================== 公共属性填充 ==================

    @JvmStatic
    fun putCommonProps(props: JSONObject) {
        props.put("page_name", "device_purchase")
        // Each referrer field from PageTrackStore is written only when it is non-empty, so a
        // missing referrer leaves its key out of the event instead of writing an empty value.
        val (refPage, refSite, refView) = PageTrackStore.getPageInfo()
        if (!refPage.isNullOrEmpty()) props.put("ref_page", refPage)
        if (!refSite.isNullOrEmpty()) props.put("ref_site", refSite)
        if (!refView.isNullOrEmpty()) props.put("ref_view", refView)
        // The trace id comes from the "purchase" business key in PageTrackStore, so every event in
        // the flow can be joined by it.
        props.put("trace_id", PageTrackStore.getOrCreateBusinessId("purchase"))
    }

    /**
     * 填充套餐分析字段到 obj 对象
     * @param selectionSource "default"/"user"，null 时不写入
     * @param region 调用方显式传入的区域（如用户选 Tab 那一刻），优先级高于 currentRegion
     */
    @JvmStatic
    fun putPackageProps(props: JSONObject, priceBean: ObdeZaPriceBean?, selectionSource: String?, region: AreaInfo?) {
        val obj = JSONObject()
        if (selectionSource != null) obj.put("selection_source", selectionSource)
        // Without a bean, -1 is passed to VipLevels and the id, model and duration fields fall
        // back to empty values or 0.
        obj.put("series_type", VipLevels.toVipLabel(priceBean?.cardType ?: -1))
        obj.put("package_status", getPackageStatus())
        // An explicit region wins. Otherwise resolveRegionCode looks at the buy page selection,
        // then the stored region, then the bean's area.
        obj.put("device_region", resolveRegionCode(priceBean, region))
        obj.put("android_version", if (useGameName) "" else androidVersion)
        obj.put("model_id", priceBean?.cardType?.toString() ?: "")
        obj.put("package_id", priceBean?.id?.toString() ?: "")
        val (dur, unit) = getDurationPair(priceBean)
        obj.put("package_duration", dur)
        obj.put("duration_unit", unit)
        obj.put("package_type", priceBean?.let { if (it.isAutoRenew) "auto_renew" else "one_time" } ?: "")
        // When there is no bean, the unit price is reported as "0".
        obj.put("unit_price", priceBean?.priceDollar?.toPlainString() ?: "0")
        obj.put("currency", "USD")
        obj.put("game_name", if (useGameName) gameName else "")
        props.put("obj", obj)
    }

    /** 订单信息填充到 obj 对象（余额不足弹窗使用） */
    private fun putOrderInfo(props: JSONObject, orderInfo: PayOrderInfo, selectionSource: String? = null, method: String? = null, methodName: String? = null, chargeAmount: BigDecimal? = null, chargeCurrency: String? = null, includeAmounts: Boolean = false) {
        val priceBean = PurchaseTracker.currentPriceBean
        // The pay amount and the wallet balance are both converted with MoneyUtils.centsToYuan,
        // and their sum is reported as the order total.
        val payAmount = MoneyUtils.centsToYuan(MoneyUtils.fromFloat(orderInfo.payAmount))
        val walletDeduction = MoneyUtils.centsToYuan(orderInfo.combineOrderBalance ?: BigDecimal.ZERO)
        val totalAmount = payAmount.add(walletDeduction)

        val obj = JSONObject().apply {
            if (selectionSource != null) put("selection_source", selectionSource)
            put("order_id", orderInfo.payOrderId)
            put("business_type", "purchase")
            put("series_type", VipLevels.toVipLabel(priceBean?.cardType ?: -1))
            put("package_status", getPackageStatus())
            // Null is passed for the region, so the buy page's current selection or the stored
            // region decides the reported region.
            val deviceRegion = resolveRegionCode(priceBean, null)
            put("device_region", deviceRegion)
            put("package_id", priceBean?.id?.toString() ?: "")
            // Quantity comes from the bean for `ObdeZaPayBean` orders and from `deviceQuantity`
            // otherwise. It is never reported below 1.
            put("device_quantity", (if (orderInfo is ObdeZaPayBean) orderInfo.num else PurchaseTracker.deviceQuantity).coerceAtLeast(1))
            if (includeAmounts) {
                // The total, wallet deduction and pay amount are passed into the order, deduction
                // and payable slots, in that order.
                putAmounts(this, totalAmount, walletDeduction, payAmount)
            }
            // The payment region and method fields are written only for the events that pass a
            // method, namely select-method and pay.
            if (method != null) {
                put("payment_region", paymentRegion)
                put("payment_method", method)
                put("payment_method_name", methodName ?: "")
            }
            if (chargeAmount != null) {
                put("charge_amount", chargeAmount.toPlainString())
            }
            if (chargeCurrency != null) {
                put("charge_currency", chargeCurrency)
            }
        }
        props.put("obj", obj)
    }

    /** 套餐信息 + 订单金额信息填充到 obj 对象。用于订单确认弹窗，参数由页面直接传入。 */
    private fun putPackageOrderProps(props: JSONObject, priceBean: ObdeZaPriceBean, region: AreaInfo, osVersion: DeviceOSVersion, deviceQuantity: Int, orderAmount: BigDecimal?, walletDeduction: BigDecimal?, payableAmount: BigDecimal?) {
        val obj = JSONObject().apply {
            put("order_id", orderId)
            put("business_type", "purchase")
            put("series_type", VipLevels.toVipLabel(priceBean.cardType))
            put("package_status", getPackageStatus())
            // The region and all other values are taken from the arguments, not from the stored
            // selection; only the order id, package status and game fields come from the object's
            // state.
            put("device_region", region.code.uppercase())
            put("android_version", osVersion.androidVersion)
            put("model_id", priceBean.cardType.toString())
            put("package_id", priceBean.id.toString())
            val (dur, unit) = getDurationPair(priceBean)
            put("package_duration", dur)
            put("duration_unit", unit)
            put("package_type", if (priceBean.isAutoRenew) "auto_renew" else "one_time")
            put("unit_price", priceBean.priceDollar.toPlainString())
            put("currency", "USD")
            put("game_name", if (useGameName) gameName else "")
            put("device_quantity", deviceQuantity.coerceAtLeast(1))
            putAmounts(this, orderAmount, walletDeduction, payableAmount)
        }
        props.put("obj", obj)
    }

    /** 当前 PurchaseTracker 状态（currentPriceBean ?: fallback）+ 金额填充到 props 顶层。用于订单结果和支付结果。 */
    private fun putCurrentPackageProps(props: JSONObject) {
        // The current selection is preferred and the order-confirm package is used only when no
        // package was selected.
        val priceBean = currentPriceBean ?: fallbackPriceBean
        props.put("series_type", VipLevels.toVipLabel(priceBean?.cardType ?: -1))
        props.put("package_status", getPackageStatus())
        props.put("device_region", resolveRegionCode(priceBean, null))
        props.put("package_id", priceBean?.id?.toString() ?: "")
        // This uses the stored deviceQuantity, not the quantity of an ObdeZaPayBean as
        // putOrderInfo does.
        props.put("device_quantity", deviceQuantity.coerceAtLeast(1))
        putAmounts(props, orderAmount, walletDeduction, payableAmount)
    }

    // ================== 辅助 ==================

    private fun putAmounts(props: JSONObject, orderAmount: BigDecimal?, deduction: BigDecimal?, payable: BigDecimal?) {
        // A missing order amount or payable amount is reported as "", while a missing wallet
        // deduction is reported as "0".
        props.put("order_amount", orderAmount?.toPlainString() ?: "")
        props.put("wallet_deduction", deduction?.toPlainString() ?: "0")
        props.put("payable_amount", payable?.toPlainString() ?: "")
        props.put("currency", "USD")
    }

    // 只覆盖非空的金额
    private fun setAmounts(orderAmount: BigDecimal?, walletDeduction: BigDecimal?, payableAmount: BigDecimal?) {
        if (orderAmount != null) {
            PurchaseTracker.orderAmount = orderAmount
        }
        if (walletDeduction != null) {
            PurchaseTracker.walletDeduction = walletDeduction
        }
        if (payableAmount != null) {
            PurchaseTracker.payableAmount = payableAmount
        }
    }

    private fun resolveRegionCode(priceBean: ObdeZaPriceBean?, region: AreaInfo?): String {
        // Precedence: explicit region, then the area selected on the buy page's host fragment,
        // then currentRegion, then the bean's area code. If none is available, the result is "".
        if (region != null) return region.code.uppercase()
        // runCatching turns a failed cast of the host or a failed obtainSelectArea call into null,
        // so the code falls back to currentRegion instead of throwing.
        val areaInfo = runCatching {
            buyPage?.let { (it.host as YunSubBuyFragment).obtainSelectArea() }
        }.getOrNull() ?: currentRegion
        return areaInfo?.code?.uppercase() ?: priceBean?.area?.uppercase() ?: ""
    }

    private fun getPackageStatus(): String {
        return when (PurchaseTracker.soldOut) {
            true -> "sold_out"
            false -> "available"
            null -> "unknown"
        }
    }

    private fun getDurationPair(bean: ObdeZaPriceBean?): Pair<Int, String> {
        val hours = bean?.duration ?: 0
        // A missing bean or a non-positive duration gives (0, ""), so no unit is reported with a
        // zero length.
        if (hours <= 0) return 0 to ""
        // Whole days are reported in days and anything else in hours. For example, 72 gives (3,
        // "day") and 30 gives (30, "hour").
        return if (hours % 24 == 0) (hours / 24) to "day" else hours to "hour"
    }

    private fun findRegionByCode(code: String?): AreaInfo? {
        if (code.isNullOrEmpty()) return null
        // The bean's area string is matched against the AreaInfo codes without regard to case. A
        // code with no match gives null, and so does a null or empty code.
        return AreaInfo.values().find { it.code.equals(code, ignoreCase = true) }
    }

    fun getPageViewId(): String {
        // The id is created once and kept until start() empties it, which ties all events of one
        // visit to the same page view.
        if (pageViewId.isEmpty()) {
            pageViewId = PageTrackStore.generateUuid()
        }
        return pageViewId
    }
}
