/*
 * Builds and sends analytics events for the device renewal flow, from package exposure and
 * selection through order confirmation, payment method choice and the final pay and order results.
 * Every event is a JSONObject that starts with shared page fields and a trace ID, and carries
 * package, device and amount fields filled from the mutable state cached on this singleton.
 * Earlier callbacks such as onRenewPackageSelected, onOrderConfirm, onConfirmPay and
 * onPaymentMethodSelected fill that state, and later result events read it back. Pay and order
 * results are deduplicated against the last sent key, and the public callbacks swallow all
 * throwables.
 */
package device

import area.AreaInfo
import com.ld.comm.api.bean.PayOrderInfo
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.ObdeZaPriceBean
import money.MoneyUtils
import org.json.JSONArray
import org.json.JSONObject
import app.track.ItemDispatchFunction
import app.track.NoOpBooleanFunction
import app.track.PageTrackStore
import app.track.PurchaseTracker
import app.track.Tracker
import app.track.VipLevels
import java.math.BigDecimal
import java.util.Locale
import java.util.UUID

/**
 * 设备续费页面埋点上报（单例对象）
 */
object RenewPresenter {

    @set:JvmName("orderIdProperty")
    var orderId: String = ""                  // 订单 ID
    /** 是否已存在订单 */
    var hasOrder: Boolean = false
    /**
     * Set by onPaySuccess and reset by onConfirmPay. While it is true, cancel, failure and repeat
     * success callbacks report nothing.
     */
    var paySuccess: Boolean = false           // 当前订单是否已支付成功

    // 续费支付曝光缓存
    var paymentId: String = ""
    /**
     * Upper-cased region from onConfirmPay. It is sent as payment_region on pay results and on the
     * payment method selection event.
     */
    var paymentRegion: String = ""
    /**
     * Filled by onPaymentMethodSelected for third-party channels, or set to "wallet" by
     * onPaySuccess when still empty.
     */
    var paymentMethod: String = ""
    var paymentMethodName: String = ""

    /**
     * Holds the last "paymentId|payResult" key sent by reportPayResult. Only an exact repeat of
     * the previous key is suppressed.
     */
    var lastPayEvent: String = ""
    /**
     * Holds the last "orderId|result" key sent by reportRenewResult, used the same way as
     * lastPayEvent.
     */
    var lastResultEvent: String = ""

    // 续费流程上下文缓存
    var renewDeviceCount: Int = 1
    /**
     * Device IDs from applyRenewConfig. An empty parse keeps the previous list, so this is only
     * replaced by a non-empty list.
     */
    var selectedDeviceIds: List<String> = emptyList()
    /**
     * Device IDs snapshotted at order confirmation. Readers fall back to selectedDeviceIds when it
     * is empty.
     */
    var selectedDeviceIdList: List<String> = emptyList()
    /**
     * Device count snapshotted at order confirmation. putOrderInfo and buildOrderProps fall back
     * to renewDeviceCount when it is zero or negative.
     */
    var selectedRenewCount: Int = 1
    var isRenewing: Boolean = false
    var deviceId: String = ""
    /** Set once the renew page view of the current visit is reported. */
    var pageViewReported: Boolean = false
    /**
     * The default* fields describe the package list context and are only overwritten by non-empty
     * or positive values in applyRenewConfig.
     */
    var defaultCardType: Int = 0
    var defaultRegion: String = ""
    var defaultAndroidVersion: String = ""
    /**
     * The selected* fields are filled by onOrderConfirm and feed buildConfirmProps. Empty or zero
     * values make putOrderInfo and buildOrderProps use the defaults instead.
     */
    var selectedCardType: Int = 0
    var selectedAndroidVersion: String = ""
    var selectedRegion: String = ""
    val reportedKeys: HashSet<String> = HashSet()

    /**
     * A package chosen in the confirm dialog takes precedence over defaultPackage, which is set
     * when a list item is selected.
     */
    var selectedPackage: ObdeZaPriceBean? = null
    var defaultPackage: ObdeZaPriceBean? = null

    /**
     * Cached amounts are only overwritten by non-null values, through onOrderConfirm or
     * setAmounts.
     */
    var orderAmount: BigDecimal? = null
    var walletDeduction: BigDecimal? = null
    var payableAmount: BigDecimal? = null

    /**
     * Returns the "renew" business ID, creating a random UUID if it is absent, and always copies
     * it to "pay" so pay events share the renew trace. It locks on the map itself so the check and
     * both writes happen as one step.
     */
    private fun getRootTraceId(): String {
        synchronized(PageTrackStore.businessIds) {
            val existing = PageTrackStore.businessIds["renew"]
            if (existing != null) {
                PageTrackStore.businessIds["pay"] = existing
                return existing
            }
            val id = UUID.randomUUID().toString()
            PageTrackStore.businessIds["renew"] = id
            PageTrackStore.businessIds["pay"] = id
            return id
        }
    }

    /**
     * Splits a comma-separated string and drops blank entries. For example, " a, ,b " gives [a,
     * b], and null gives an empty list.
     */
    private fun parseIdList(raw: String?): List<String> {
        return raw?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
    }

    /**
     * The parameters shadow the fields with the same names, which is why the assignments below use
     * this.
     */
    fun applyRenewConfig(
        renewDeviceNum: Int,
        defaultCardType: Int,
        optionalDeviceIds: String?,
        defaultRegion: String?,
        defaultAndroidVersion: String?
    ) {
        // Replaces the cached IDs only if the parse yields at least one ID. Otherwise the previous
        // selection is kept.
        parseIdList(optionalDeviceIds).takeIf { it.isNotEmpty() }?.let { ids ->
            selectedDeviceIds = ids
        }
        // Fallback when renewDeviceNum is not positive. For example, with IDs "x,y" and
        // renewDeviceNum 0 the count becomes 2, and with no IDs at all it stays at the previous
        // count, minimum 1.
        val fallback = if (selectedDeviceIds.isNotEmpty()) {
            selectedDeviceIds.size
        } else {
            renewDeviceCount.coerceAtLeast(1)
        }
        renewDeviceCount = if (renewDeviceNum > 0) renewDeviceNum else fallback
        if (!defaultRegion.isNullOrEmpty()) {
            this.defaultRegion = defaultRegion
        }
        if (!defaultAndroidVersion.isNullOrEmpty()) {
            this.defaultAndroidVersion = defaultAndroidVersion
        }
        if (defaultCardType > 0) {
            this.defaultCardType = defaultCardType
        }
    }

    /**
     * Writes the common page fields and trace ID. The ref_* keys are written only when
     * PageTrackStore reports a non-empty value.
     */
    fun putPageInfo(obj: JSONObject, traceId: String) {
        obj.put("page_name", "device_renew")
        val (refPage, refSite, refModel) = PageTrackStore.getPageInfo()
        if (!refPage.isNullOrEmpty()) obj.put("ref_page", refPage)
        if (!refSite.isNullOrEmpty()) obj.put("ref_site", refSite)
        if (!refModel.isNullOrEmpty()) obj.put("ref_view", refModel)
        obj.put("trace_id", traceId)
    }

    /**
     * Flattens one package into tracking fields. series_type falls back to the given card type
     * when bean is null, but model_id and package_id are then empty.
     */
    fun putPackageInfo(
        packageInfo: JSONObject,
        bean: ObdeZaPriceBean?,
        defaultCardType: Int,
        defaultRegion: String?,
        defaultAndroidVersion: String?
    ) {
        // Whatever the bean is, series_type always comes from VipLevels.toVipLabel with this card
        // type.
        val cardType = bean?.cardType ?: defaultCardType
        packageInfo.put("series_type", VipLevels.toVipLabel(cardType))
        packageInfo.put("package_status", "unknown")
        packageInfo.put("device_region", (defaultRegion ?: "").uppercase(Locale.ROOT))
        packageInfo.put("android_version", defaultAndroidVersion ?: "")
        packageInfo.put("model_id", bean?.cardType?.toString() ?: "")
        packageInfo.put("package_id", bean?.id?.toString() ?: "")

        // The duration is treated as hours. For example, 48 gives 2 "day", 36 gives 36 "hour", and
        // 0 or less gives 0 with an empty unit.
        val durationHours = bean?.duration ?: 0
        val (duration, unit) = when {
            durationHours <= 0 -> Pair(0, "")
            durationHours % 24 == 0 -> Pair(durationHours / 24, "day")
            else -> Pair(durationHours, "hour")
        }
        packageInfo.put("package_duration", duration)
        packageInfo.put("duration_unit", unit)

        val packageType = when {
            bean == null -> ""
            bean.isAutoRenew -> "auto_renew"
            else -> "one_time"
        }
        packageInfo.put("package_type", packageType)
        // toPlainString avoids scientific notation. For example, 1E+1 is written as "10".
        packageInfo.put("unit_price", bean?.priceDollar?.toPlainString() ?: "0")
        packageInfo.put("currency", "USD")
        packageInfo.put("game_name", "")
    }

    /**
     * Amounts are written as plain strings. A missing deduction is reported as "0", while missing
     * order and payable amounts become empty strings.
     */
    private fun putAmounts(
        obj: JSONObject,
        orderAmount: BigDecimal?,
        deduction: BigDecimal?,
        payable: BigDecimal?
    ) {
        obj.put("order_amount", orderAmount?.toPlainString() ?: "")
        obj.put("wallet_deduction", deduction?.toPlainString() ?: "0")
        obj.put("payable_amount", payable?.toPlainString() ?: "")
        obj.put("currency", "USD")
    }

    fun toJsonArray(list: List<String>): JSONArray {
        val arr = JSONArray()
        list.forEach { arr.put(it) }
        return arr
    }

    /**
     * Fills the order fields used by pay and order result events. Each value prefers the
     * confirm-dialog snapshot and falls back to the list defaults: package, card type, region,
     * device count and device IDs.
     */
    private fun putOrderInfo(obj: JSONObject) {
        val basePackage = selectedPackage ?: defaultPackage
        val cardType = basePackage?.cardType ?: defaultCardType
        val series = VipLevels.toVipLabel(cardType)
        obj.put("series_type", series)
        obj.put("package_status", "unknown")

        val region = selectedRegion.takeIf { it.isNotEmpty() } ?: defaultRegion
        obj.put("device_region", region.uppercase(Locale.ROOT))
        obj.put("package_id", basePackage?.id?.toString() ?: "")

        val renewCount = selectedRenewCount.takeIf { it > 0 } ?: renewDeviceCount
        // The device count is clamped to at least 1 even if both cached counts are zero or
        // negative.
        obj.put("renew_device_num", renewCount.coerceAtLeast(1))
        val ids = selectedDeviceIdList.ifEmpty { selectedDeviceIds }
        obj.put("device_ids", toJsonArray(ids))

        putAmounts(obj, orderAmount, walletDeduction, payableAmount)
    }

    /**
     * Sends app_order_result once per order and result pair. For example, "success" twice in a row
     * for order A sends once, while "not_renewed" followed by "success" sends both.
     */
    fun reportRenewResult(result: String) {
        val id = orderId
        val unique = "$id|$result"
        if (unique == lastResultEvent) {
            return
        }
        lastResultEvent = unique
        // Uses the root trace so the result shares its trace_id with the pay events of the same
        // flow.
        val traceId = getRootTraceId()
        val obj = JSONObject()
        putPageInfo(obj, traceId)
        obj.put("business_type", "renew")
        obj.put("order_id", id)
        putOrderInfo(obj)
        obj.put("order_result", result)
        // On success this reports renewDeviceCount, not the confirmed selectedRenewCount. Any
        // other result reports 0.
        val success = if (result == "success") renewDeviceCount else 0
        obj.put("renew_success_num", success)
        if (result == "success") {
            PurchaseTracker.markPurchased()
        }
        Tracker.instance.send("app_order_result", obj, NoOpBooleanFunction(0))
    }

    /**
     * Sends app_pay_result, keyed by paymentId and payResult for deduplication. onConfirmPay
     * creates a fresh paymentId, so each confirmation can report again.
     */
    fun reportPayResult(
        payResult: String,
        unpaidReason: String?,
        failReason: String?
    ) {
        // If no payment was confirmed, a new ID is generated and cached so that later results for
        // the same payment reuse it.
        val id = paymentId.ifEmpty {
            val generated = PageTrackStore.generateUuidCopy()
            paymentId = generated
            generated
        }
        val unique = "$id|$payResult"
        if (unique == lastPayEvent) {
            return
        }
        lastPayEvent = unique
        val traceId = getRootTraceId()
        val obj = JSONObject()
        putPageInfo(obj, traceId)
        obj.put("business_type", "renew")
        obj.put("order_id", orderId)
        putOrderInfo(obj)
        obj.put("payment_id", id)
        obj.put("payment_region", paymentRegion)
        obj.put("payment_method", paymentMethod)
        obj.put("payment_method_name", paymentMethodName)
        obj.put("pay_result", payResult)
        // An explicit reason wins. Otherwise an "unpaid" result is labeled "user_cancel", and
        // other results carry no unpaid_reason.
        if (!unpaidReason.isNullOrEmpty()) {
            obj.put("unpaid_reason", unpaidReason)
        } else if (payResult == "unpaid") {
            obj.put("unpaid_reason", "user_cancel")
        }
        if (!failReason.isNullOrEmpty()) {
            obj.put("fail_reason", failReason)
        }

        Tracker.instance.send("app_pay_result", obj, ItemDispatchFunction(0))
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // PV 事件
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * 套餐项曝光上报，携带 pageViewId + package 信息 + renew_device_num。
     * @param bean         套餐对象
     * @param index        列表位置（至少为 1）
     * @param pageViewId   本次列表 PV ID
     */
    fun reportPackageView(bean: ObdeZaPriceBean, index: Int, pageViewId: String) {
        // Builds a package list exposure event. The package fields are nested under "obj", while
        // page_view_id appears both inside and at the top level.
        val traceId = PageTrackStore.getOrCreateBusinessId("renew")
        val obj = JSONObject()
        putPageInfo(obj, traceId)
        val inner = JSONObject()
        inner.put("page_view_id", pageViewId)
        putPackageInfo(inner, bean, defaultCardType, defaultRegion, defaultAndroidVersion)
        inner.put("renew_device_num", renewDeviceCount)
        // The index is clamped to at least 1, so an index of 0 is reported as 1.
        inner.put("index", index.coerceAtLeast(1))
        obj.put("obj", inner)
        obj.put("page_view_id", pageViewId)
        Tracker.instance.trackViewSite(
            "device_renew",
            "renew_package_list",
            obj
        )
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // 点击事件
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * 选择续费设备后上报。
     * obj 携带 renew_device_num + device_ids（过滤空白项）。
     * view_id = "select_renew_devices"。
     */
    fun reportDeviceSelect(deviceCount: Int, selectedDeviceIds: List<String>) {
        // Reports the devices as passed in, clamped and with blank IDs removed, but does not
        // update the cached selection used by later events.
        val traceId = PageTrackStore.getOrCreateBusinessId("renew")
        val obj = JSONObject()
        putPageInfo(obj, traceId)
        val inner = JSONObject()
        inner.put("renew_device_num", deviceCount.coerceAtLeast(1))
        val filteredIds = selectedDeviceIds.filter { it.isNotBlank() }
        inner.put("device_ids", toJsonArray(filteredIds))
        obj.put("obj", inner)
        obj.put("view_id", "select_renew_devices")
        Tracker.instance.trackClick("device_renew", obj)
        PageTrackStore.pageTag = "select_renew_devices"
    }

    /**
     * 续费页点击上报，obj 携带当前 renew_device_num + device_ids。
     */
    fun reportRenewClick(viewId: String) {
        // Unlike reportDeviceSelect, this reads the cached count and IDs. It also stores the view
        // ID as the page tag for later reference fields.
        val traceId = PageTrackStore.getOrCreateBusinessId("renew")
        val obj = JSONObject()
        putPageInfo(obj, traceId)
        val inner = JSONObject()
        inner.put("renew_device_num", renewDeviceCount)
        inner.put("device_ids", toJsonArray(selectedDeviceIds))
        obj.put("obj", inner)
        obj.put("view_id", viewId)
        Tracker.instance.trackClick("device_renew", obj)
        PageTrackStore.pageTag = viewId
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // 状态事件
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * 关闭订单确认弹窗时上报，view_id = "close"。
     */
    @JvmStatic
    fun onClose() {
        // Sends nothing if no package has been confirmed, because reportOrderView returns early
        // when selectedPackage is null.
        try {
            reportOrderView("close")
        } catch (t: Throwable) {
            // 吞掉所有异常
        }
    }

    /**
     * 确认支付时上报，view_id = "confirm_pay"。
     */
    @JvmStatic
    fun onConfirmPay(payRegion: String?) {
        try {
            if (!payRegion.isNullOrEmpty()) {
                // The region is stored upper-case only when given. A null or empty region keeps
                // the previous value.
                paymentRegion = payRegion.uppercase(Locale.ROOT)
            }
            // A new payment ID and a cleared success flag start a new payment attempt. Pay results
            // for this attempt are then neither blocked by the old flag nor deduplicated against
            // the old key.
            paymentId = PageTrackStore.generateUuidCopy()
            paySuccess = false
            reportOrderView("confirm_pay")
        } catch (t: Throwable) {
            // 吞掉所有异常
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // 交易事件
    // ─────────────────────────────────────────────────────────────────────────────

    @JvmStatic
    fun onRenewPackageSelected(
        bean: ObdeZaPriceBean?,
        defaultCardType: Int,
        deviceNum: Int,
        deviceId: String?,
        region: String?,
        androidVersion: String?
    ) {
        try {
            // The bean becomes the fallback package for putOrderInfo and buildOrderProps until
            // onOrderConfirm sets selectedPackage.
            defaultPackage = bean
            // deviceId is parsed as a comma list, so a single ID or several IDs are both accepted.
            applyRenewConfig(
                renewDeviceNum = deviceNum,
                defaultCardType = defaultCardType,
                optionalDeviceIds = deviceId,
                defaultRegion = region,
                defaultAndroidVersion = androidVersion
            )
            val traceId = PageTrackStore.getOrCreateBusinessId("renew")
            val obj = JSONObject()
            putPageInfo(obj, traceId)
            val inner = JSONObject()
            inner.put("selection_source", "user")
            inner.put("renew_device_num", renewDeviceCount)
            val ids = selectedDeviceIds
            inner.put("device_ids", toJsonArray(ids))
            // this.defaultCardType is the merged field value after applyRenewConfig, not the raw
            // argument, so a non-positive argument keeps the earlier default.
            putPackageInfo(inner, bean, this.defaultCardType, defaultRegion, defaultAndroidVersion)
            obj.put("obj", inner)
            obj.put("view_id", "select_renew_package")
            Tracker.instance.trackClickSite(
                "device_renew",
                "renew_package_list",
                obj
            )

            PageTrackStore.pageSite = "renew_package_list"
            PageTrackStore.pageTag = "select_renew_package"
        } catch (t: Throwable) {
            // 吞掉所有异常
        }
    }

    /**
     * Snapshots the confirmed selection into the selected* fields before sending the dialog view.
     * buildConfirmProps, reportOrderView and the result events rely on these values.
     */
    @JvmStatic
    fun onOrderConfirm(
        bean: ObdeZaPriceBean,
        area: AreaInfo?,
        version: DeviceOSVersion?,
        renewDeviceNum: Int,
        deviceIds: String?,
        orderAmount: BigDecimal?,
        walletDeduction: BigDecimal?,
        payableAmount: BigDecimal?
    ) {
        try {
            selectedPackage = bean
            // Each snapshot value falls back to its default when missing or not positive. For
            // example, cardType 0 uses defaultCardType, and a null area uses defaultRegion as
            // stored, without upper-casing.
            selectedCardType = bean.cardType.takeIf { it > 0 } ?: defaultCardType
            selectedRegion = area?.regionCode?.uppercase(Locale.ROOT) ?: defaultRegion
            selectedAndroidVersion = version?.androidVersion ?: defaultAndroidVersion
            selectedRenewCount = renewDeviceNum.takeIf { it > 0 } ?: renewDeviceCount
            // Parsed IDs win. An empty parse reuses the IDs from package selection.
            selectedDeviceIdList = parseIdList(deviceIds).ifEmpty { selectedDeviceIds }
            orderAmount?.let { this.orderAmount = it }
            walletDeduction?.let { this.walletDeduction = it }
            payableAmount?.let { this.payableAmount = it }

            val traceId = PageTrackStore.getOrCreateBusinessId("renew")
            val obj = JSONObject()
            putPageInfo(obj, traceId)
            obj.put("obj", buildConfirmProps(bean))

            Tracker.instance.trackViewDialog("device_renew", "order_confirm", obj)
        } catch (t: Throwable) {
            // 吞掉所有异常
        }
    }

    /** 设置订单 ID */
    @JvmStatic
    fun setOrderId(payOrderId: String?) {
        // A null or empty ID keeps the current orderId.
        try {
            if (!payOrderId.isNullOrEmpty()) {
                orderId = payOrderId
            }
        } catch (t: Throwable) {
            // 吞掉所有异常
        }
    }

    /** 通用方法：上报订单确认弹窗事件 */
    private fun reportOrderView(viewId: String) {
        // Does nothing before any package is confirmed. The page tag is also left unchanged in
        // that case.
        val bean = selectedPackage ?: return
        val traceId = PageTrackStore.getOrCreateBusinessId("renew")
        val obj = JSONObject()
        putPageInfo(obj, traceId)
        obj.put("obj", buildConfirmProps(bean))
        obj.put("view_id", viewId)
        Tracker.instance.trackClickDialog(
            "device_renew", "order_confirm", obj
        )
        PageTrackStore.pageTag = viewId
    }

    /** 构造确认弹窗通用字段 */
    private fun buildConfirmProps(bean: ObdeZaPriceBean): JSONObject {
        // Reads only the confirm snapshot (selected* fields and cached amounts), not the list
        // defaults. It is meaningful only after onOrderConfirm.
        val json = JSONObject()
        json.put("order_id", orderId)
        json.put("business_type", "renew")
        putPackageInfo(json, bean, selectedCardType, selectedRegion, selectedAndroidVersion)
        json.put("renew_device_num", selectedRenewCount.coerceAtLeast(1))
        json.put("device_ids", toJsonArray(selectedDeviceIdList))
        putAmounts(json, orderAmount, walletDeduction, payableAmount)
        return json
    }

    /**
     * 取消支付：
     * - 已支付成功：不上报
     * - paymentId 不为空：上报 app_pay_result（pay_result=unpaid, unpaid_reason=user_cancel）
     * - orderId 不为空：上报 app_order_result（not_renewed）
     */
    @JvmStatic
    fun onPayCancelled() {
        // The pay result is sent before the order result. Both are skipped after a success, and
        // each is skipped when its ID is empty.
        try {
            if (paySuccess) {
                return
            }
            if (paymentId.isNotEmpty()) {
                reportPayResult("unpaid", "user_cancel", null)
            }
            if (orderId.isNotEmpty()) {
                reportRenewResult("not_renewed")
            }
        } catch (t: Throwable) {
            // 吞掉所有异常
        }
    }

    @JvmStatic
    fun onPaySuccess(payOrderId: String?) {
        try {
            // The order ID is updated even on a repeated success callback, before the paySuccess
            // guard returns.
            if (!payOrderId.isNullOrEmpty()) {
                orderId = payOrderId
            }
            if (paySuccess) {
                return
            }
            // The flag is set before reporting, so a second success callback returns early even if
            // reporting below throws.
            paySuccess = true
            // 钱包支付成功时，确保 payment_method 有值（第三方支付在 onPaymentMethodSelected 中已赋值）
            if (paymentMethod.isEmpty()) {
                paymentMethod = "wallet"
                paymentMethodName = "wallet"
            }
            // The pay result is sent before the order result. reportPayResult generates a
            // paymentId if none was confirmed.
            reportPayResult("success", null, null)
            reportRenewResult("success")
        } catch (t: Throwable) {
            // 吞掉所有异常
        }
    }

    /**
     * The failure is always labeled "channel_failed", and the channel reason goes into
     * fail_reason. The order result follows only when an order ID exists.
     */
    @JvmStatic
    fun onPayFailed(reason: String?) {
        try {
            if (paySuccess) {
                return
            }
            // paymentId 与 orderId 均为空且无订单时不上报
            if (paymentId.isEmpty() && orderId.isEmpty() && !hasOrder) {
                return
            }
            reportPayResult("unpaid", "channel_failed", reason)
            if (orderId.isNotEmpty()) {
                reportRenewResult("not_renewed")
            }
        } catch (t: Throwable) {
            // 吞掉所有异常
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // 对外暴露的公共方法
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * 第三方支付方式选择
     *
     * @param payInfo         支付订单信息
     * @param method          支付方式 code
     * @param methodName      支付方式名称
     * @param chargeAmount    实际支付金额
     * @param chargeCurrency  实际支付币种
     */
    @JvmStatic
    fun onPaymentMethodSelected(
        payInfo: PayOrderInfo,
        method: String,
        methodName: String,
        chargeAmount: BigDecimal?,
        chargeCurrency: String?
    ) {
        try {
            // Proxy-IP orders are excluded from this flow, and the cached payment method is left
            // unchanged.
            if (payInfo.isIpProxyOrder) return
            this.paymentMethod = method
            this.paymentMethodName = methodName

            // The root trace links this selection to the later app_pay_result event.
            val traceId = getRootTraceId()
            val obj = JSONObject()
            putPageInfo(obj, traceId)
            // Includes payment fields and "user" as the selection source, but no amount fields.
            val inner = buildOrderProps(payInfo, "user", false, true, method, methodName, chargeAmount, chargeCurrency)
            obj.put("obj", inner)
            obj.put("view_id", "select_payment_method")
            Tracker.instance.trackClickDialog(
                "device_renew", "insufficient_balance", obj
            )
            PageTrackStore.pageTag = "select_payment_method"
        } catch (t: Throwable) {
            // 吞掉所有异常
        }
    }

    /**
     * 余额不足 Dialog 关闭
     * 与 onPaymentMethodSelected 共享同一 Dialog。
     *
     * @param payInfo  支付订单信息
     */
    @JvmStatic
    fun onBalanceDialogClosed(payInfo: PayOrderInfo?) {
        // Does nothing for proxy-IP orders. With a null payInfo it still reports the close using
        // cached amounts and orderId.
        try {
            if (payInfo?.isIpProxyOrder == true) return
            // Amounts derived from payInfo overwrite the cache before the event is built, so this
            // close event and later result events carry them.
            payInfo?.let { computeAmounts(it) }?.let { (oa, wd, pa) -> setAmounts(oa, wd, pa) }
            val traceId = getRootTraceId()
            val obj = JSONObject()
            putPageInfo(obj, traceId)
            val inner = buildOrderProps(payInfo, null, true, false)
            obj.put("obj", inner)
            obj.put("view_id", "close")
            Tracker.instance.trackClickDialog(
                "device_renew", "insufficient_balance", obj
            )
        } catch (t: Throwable) {
            // 吞掉所有异常
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // 缓存金额字段
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * 缓存金额字段供后续事件使用，空值不覆盖。
     */
    fun setAmounts(orderAmount: BigDecimal?, walletDeduction: BigDecimal?, payableAmount: BigDecimal?) {
        orderAmount?.let { this.orderAmount = it }
        walletDeduction?.let { this.walletDeduction = it }
        payableAmount?.let { this.payableAmount = it }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // 内部辅助方法
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * 从 PayOrderInfo 计算三个金额字段
     *
     * @return Triple(order_amount, wallet_deduction, payable_amount)
     */
    private fun computeAmounts(payInfo: PayOrderInfo): Triple<BigDecimal, BigDecimal, BigDecimal> {
        // order_amount is the sum of the converted paid part and the converted balance part. For
        // example, if they convert to 3.00 and 2.00, this gives order 5.00, wallet 2.00 and
        // payable 3.00. A null combineOrderBalance counts as zero.
        val paidPart = MoneyUtils.centsToYuan(MoneyUtils.fromFloat(payInfo.payAmount))
        val combineBalance = payInfo.combineOrderBalance ?: BigDecimal.ZERO
        val deductionPart = MoneyUtils.centsToYuan(combineBalance)
        val orderAmount = paidPart.add(deductionPart)
        val walletDeduction = deductionPart
        val payableAmount = paidPart
        return Triple(orderAmount, walletDeduction, payableAmount)
    }

    /**
     * 构造余额不足弹窗的 obj JSON。
     * @param includeAmounts true 时追加金额字段
     * @param includePayment true 时追加第三方支付相关字段
     * @param paymentMethodOverride 第三方支付方式 code
     * @param paymentMethodNameOverride 第三方支付方式名称
     * @param chargeAmount 实际支付金额
     * @param chargeCurrency 实际支付币种
     */
    private fun buildOrderProps(
        payInfo: PayOrderInfo?,
        selectionSource: String?,
        includeAmounts: Boolean,
        includePayment: Boolean,
        paymentMethodOverride: String?,
        paymentMethodNameOverride: String?,
        chargeAmount: BigDecimal?,
        chargeCurrency: String?
    ): JSONObject {
        // Builds the insufficient-balance dialog fields. The package, region, count and IDs use
        // the same snapshot-then-default fallbacks as putOrderInfo.
        val payPackage = selectedPackage ?: defaultPackage
        val cardType = payPackage?.cardType ?: defaultCardType
        val inner = JSONObject()
        selectionSource?.let { inner.put("selection_source", it) }
        // Prefers the order ID carried by payInfo and uses the cached orderId when it is null or
        // empty.
        inner.put("order_id", payInfo?.payOrderId?.takeIf { it.isNotEmpty() } ?: orderId)
        inner.put("business_type", "renew")
        inner.put("series_type", VipLevels.toVipLabel(cardType))
        inner.put("package_status", "unknown")
        inner.put("device_region", (selectedRegion.takeIf { it.isNotEmpty() } ?: defaultRegion).uppercase(Locale.ROOT))
        inner.put("package_id", payPackage?.id?.toString() ?: "")
        // The else branch evaluates null ?: renewDeviceCount, so a count of zero or less falls
        // back to renewDeviceCount.
        val renewCount = if (selectedRenewCount > 0) selectedRenewCount else null ?: renewDeviceCount
        inner.put("renew_device_num", renewCount.coerceAtLeast(1))
        val ids = selectedDeviceIdList.ifEmpty { selectedDeviceIds }
        inner.put("device_ids", toJsonArray(ids))
        if (includeAmounts) {
            putAmounts(inner, orderAmount, walletDeduction, payableAmount)
        }
        if (includePayment) {
            inner.put("payment_region", paymentRegion)
            inner.put("payment_method", paymentMethodOverride ?: paymentMethod)
            inner.put("payment_method_name", paymentMethodNameOverride ?: paymentMethodName)
            // A missing charge amount is reported as "0", and a missing currency as an empty
            // string.
            inner.put("charge_amount", chargeAmount?.toPlainString() ?: "0")
            inner.put("charge_currency", chargeCurrency ?: "")
        }
        return inner
    }

    /**
     * Shorthand that leaves all payment overrides and charge values null, so any payment fields
     * come from the cached state.
     */
    private fun buildOrderProps(
        payInfo: PayOrderInfo?,
        selectionSource: String?,
        includeAmounts: Boolean,
        includePayment: Boolean
    ): JSONObject = buildOrderProps(payInfo, selectionSource, includeAmounts, includePayment, null, null, null, null)
}
