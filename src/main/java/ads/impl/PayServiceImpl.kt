/*
 * Fetches orders, payment methods, pre-install apps and wallet balance from PayApi and the service
 * APIs on a background coroutine scope, and publishes each answer into a LiveData or
 * ObservableValue that callers watch through a LifecycleOwner. Google Play one-time purchases and
 * subscriptions go through LDGooglePay and report back through an ILDPayResult callback. Other
 * channels open a Custom Tab and attach a ConsumeTransactionObserve to the caller's lifecycle.
 * Most publishes set the value directly on the main thread and post it otherwise. Payment lists
 * are cached per price in memory, and unfinished Google orders are repaired at most once per
 * instance, after login.
 */
package ads.impl

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import analytics.reportGooglePayError
import app.api.PayApi
import app.coroutine.launchCatching
import app.observable.ObservableValue
import com.ld.common.server.UserPayType
import app.log.ServiceLocator
import com.blankj.utilcode.util.ThreadUtils
import app.util.BrowserFallback
import app.util.LocationUtils
import app.util.ResponseMapper
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.ChangeDeviceRsp
import com.ld.comm.api.bean.device.PreInstallAppBean
import com.ld.comm.api.bean.device.SubsCenterOrderBean
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.comm.api.bean.wallet.MyBalanceBean
import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.comm.api.bean.wallet.PaymentTypeBean
import com.ld.comm.api.bean.wallet.SelectPaymentBean
import com.ld.comm.api.bean.wallet.SimpleGoogleGrades
import com.ld.comm.api.bean.wallet.SimpleGooglePayment
import com.ld.comm.api.bean.wallet.SimplePaymentTypeBean
import com.ld.comm.api.bean.wallet.ThirdGrades
import com.ld.common.bean.ConsumeTranscationBean
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.server.ILDPayResult
import com.ld.common.server.ILDPayServer
import com.ld.help.pop.PopChangeConfirmOrder
import com.ld.pay.util.GooglePayHelper
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDGooglePay
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDPayCallback
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.LDPayListener
import com.ld.smile.pay.PayType
import com.ld.smile.pay.ProductType
import com.ld.obdeza.pop.PopPaymentMethod
import com.brireria.cloudphonenet.service.ConsumeTransactionObserve
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import app.util.UnpaidRecovery

/**
 * Keeps one coroutine scope and one shared result holder per request kind, so every observer of a
 * holder sees the results of any request of that kind, not only its own.
 */
class PayServiceImpl : ILDPayServer {

    companion object {
        /**
         * Wraps the message in the pay-sdk marker so pay-flow lines can be found together in the
         * business log; internal, so other classes in the module can use the same format.
         */
        internal fun logPayInfo(msg: String) {
            ServiceLocator.logBusinessLdap(">>>>> pay-sdk:$msg<<<<<<")
        }

        private fun logPayWarn(msg: String) {
            ServiceLocator.logErrorMessage(">>>>> pay-sdk:$msg<<<<<<")
        }

        /**
         * Only the code and message vary; the other report fields are always -1 and empty strings.
         */
        private fun reportPayError(errorCode: Int, errorMsg: String) {
            LdAnalytics.getInstance().reportGooglePayError(-1, "", errorCode, errorMsg, "")
        }
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope or its siblings, and the
     * handler logs uncaught throwables instead of letting them reach the thread. Work here runs on
     * Dispatchers.Default, off the main thread, which is why publishes check isMainThread before
     * choosing value or postValue.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
        logPayWarn("coroutine error:${throwable.message}")
    })

    /** 标记 SDK 初始化状态 */
    internal val sdkUnavailable = AtomicBoolean(false)

    /** 防重复 repair */
    private val repairStarted = AtomicBoolean(false)

    private val payListener = object : LDPayListener {

        override fun onPurchases(info: LDPayInfo?, purchases: List<*>?, e: LDException?) {
            logPayInfo(">>>> google pay onPurchases call, info:$info, e:$e <<<<")
            ServiceLocator.eventServer.sendEvent("event_loading", true)
        }

        override fun onLaunchBillingFlow(info: LDPayInfo?, obj: Any, e: LDException?) {
            logPayInfo(">>>> google pay onLaunchBillingFlow call, info:$info <<<<")
        }

        override fun onDisconnected() {
            logPayInfo(">>>> google pay onDisconnected call <<<<")
            val result = Result.success(false)
            if (ThreadUtils.isMainThread()) {
                connectionState.value = result
            } else {
                connectionState.postValue(result)
            }
        }

        override fun onConnection(e: LDException?) {
            logPayInfo(">>>> google pay onConnection call [code:${e?.code}, msg:${e?.message}] <<<<")
            val result = if (e == null) {
                Result.success(true)
            } else {
                Result.failure(e)
            }
            if (ThreadUtils.isMainThread()) {
                connectionState.value = result
            } else {
                connectionState.postValue(result)
            }
        }
    }

    private val connectionState = MutableLiveData<Result<Boolean>>()

    /** safe repair orderId */
    internal val safetyRepairResult = ObservableValue<Boolean>()

    /** balance of account */
    private val accountBalance = MutableLiveData<MyBalanceBean>()

    /**
     * Shared by placeAnOrder and requestOrderPay; each publishes its non-null wrapper here.
     */
    private val placeOrderLiveData by lazy { ObservableValue<LDResultWrapper<ObdeZaPayBean>>() }

    /**
     * Written only by renewAnOrder.
     */
    private val renewOrderLiveData by lazy { ObservableValue<LDResultWrapper<ObdeZaPayBean>>() }

    /**
     * Written by subsAnOrder and by the second step of fetchSubsPrice, so subsAnOrder observers
     * also receive fetchSubsPrice's center-order results.
     */
    private val subsOrderLiveData by lazy { ObservableValue<LDResultWrapper<SubsCenterOrderBean>>() }

    /**
     * Written only by subsAnRenewOrder.
     */
    private val subsRenewLiveData by lazy { ObservableValue<LDResultWrapper<SubsCenterOrderBean>>() }

    /**
     * Becomes true on the first requestPreInstallApps and is never reset here, so later calls only
     * subscribe; updatePreInstallCache is the way to change the list afterwards.
     */
    private var preInstallRequested = false

    /**
     * A MutableLiveData hands its latest value to each newly active observer, so late subscribers
     * get the list already loaded without a new request.
     */
    private val preInstallLiveData by lazy { MutableLiveData<LDResultWrapper<List<PreInstallAppBean>?>>() }

    /** 支付列表缓存
     * 内存 支付列表缓存  key=价格
     */
    private val paymentListCache by lazy { ConcurrentHashMap<BigDecimal, List<PaymentTypeBean>?>() }

    /**
     * Receives the output of convertPaymentList for both requestCustomPaymentList and
     * fetchPaymentList; code 0 marks a converted list.
     */
    private val customPaymentLiveData by lazy { MutableLiveData<LDResultWrapper<SimplePaymentTypeBean?>>() }

    /**
     * Pairs the selection that was sent with the server answer, which is null when ResponseMapper
     * yields none, so the observer can match an answer to its request.
     */
    private val confirmOrderResult = ObservableValue<Pair<SelectPaymentBean, LDResultWrapper<PaymentConfirmBean>?>>()

    override fun requestPreInstallApps(
        owner: LifecycleOwner,
        observer: Observer<LDResultWrapper<List<PreInstallAppBean>?>>
    ) {
        // Subscribes before the early return, so repeat callers still receive the cached or coming
        // list.
        preInstallLiveData.observe(owner, observer)
        if (preInstallRequested) return
        // Set before the launch, so a second call while the first request is in flight starts no
        // other. If ResponseMapper yields null, nothing is published and the flag stays set, so no
        // later call requests again.
        preInstallRequested = true
        scope.launchCatching({ PayApi.reqPreInstallCheck() }) { result ->
            val wrapper = ResponseMapper.toWrapperDefault<List<PreInstallAppBean>?>(result)
            if (wrapper != null) {
                if (ThreadUtils.isMainThread()) {
                    preInstallLiveData.value = wrapper
                } else {
                    preInstallLiveData.postValue(wrapper)
                }
            }
        }
    }

    override fun updatePreInstallCache(result: LDResultWrapper<List<PreInstallAppBean>>) {
        // Rewraps the same code, msg and data into the nullable-list type the LiveData holds,
        // letting other code push a result without a request.
        val value = LDResultWrapper<List<PreInstallAppBean>?>(result.code, result.msg, result.data)
        if (ThreadUtils.isMainThread()) {
            preInstallLiveData.value = value
            return
        }
        preInstallLiveData.postValue(value)
    }

    override fun observePreInstallApps(
        owner: LifecycleOwner,
        observer: Observer<LDResultWrapper<List<PreInstallAppBean>?>>
    ) {
        // Only subscribes; no request is started.
        preInstallLiveData.observe(owner, observer)
    }

    override fun requestCustomPaymentList(
        customPrice: BigDecimal,
        location: String,
        page: String,
        showLoading: Boolean
    ) {
        // showLoading is logged as force: when true, the whole cache, every price included, is
        // cleared below before the lookup, so a request is always made.
        ServiceLocator.logBusinessLdap("[buy-loading] req payment-list: price=$customPrice, location=$location, page=$page, force=$showLoading")

        if (showLoading) {
            // Example: a list cached under 9.99 with showLoading false is converted at once on the
            // caller's thread; with showLoading true the cache is emptied, PayApi is asked again
            // and the answer is stored under 9.99.
            paymentListCache.clear()
        }
        // Keys compare by BigDecimal.equals, which counts scale, so 9.9 and 9.90 are separate
        // entries.
        val cacheList = paymentListCache[customPrice]
        if (cacheList != null) {
            // The cache path has no server wrapper, so a conversion failure here reports -999, or
            // -1 when the list comes out null.
            convertPaymentList(customPrice, cacheList, location, null)
            return
        }
        // 无缓存则请求接口
        scope.launchCatching({ PayApi.reqOrderPaymentV2(customPrice, page) }) { result ->
            val wrapper = ResponseMapper.toWrapperDefault(result)
            // A missing list is not cached, so the next call asks again; conversion still runs so
            // observers get a failure wrapper carrying the server code.
            val data = wrapper?.data
            if (data != null) {
                paymentListCache[customPrice] = data
            }
            convertPaymentList(customPrice, data, location, wrapper)
        }
    }

    override fun clearPaymentListCache() {
        // Drops the entries for every price.
        paymentListCache.clear()
    }

    override fun observeCustomPaymentList(
        owner: LifecycleOwner,
        observer: Observer<LDResultWrapper<SimplePaymentTypeBean?>>
    ) {
        // Only subscribes; requestCustomPaymentList or fetchPaymentList must run to publish.
        customPaymentLiveData.observe(owner, observer)
    }

    override fun confirmOrder(
        owner: LifecycleOwner,
        select: SelectPaymentBean,
        resultObserve: Observer<Pair<SelectPaymentBean, LDResultWrapper<PaymentConfirmBean>?>>
    ) {
        // Adds the observer alongside any this owner registered before.
        confirmOrderResult.observe(owner, resultObserve)

        scope.launchCatching({ PayApi.confirmPayOrder(select) }) { result ->
            val rsp = ResponseMapper.toWrapperDefault(result)
            //上报orderId
            if (rsp?.isOk() == true) {
                // Only a successful confirmation with a non-empty orderId is reported to S2S
                // tracking.
                val orderId = rsp.data?.orderId
                if (!orderId.isNullOrEmpty()) {
                    logPayInfo("combine orderId:$orderId, report.")
                    ServiceLocator.trackS2SServer.reportOrder(orderId)
                }
            }

            // The id sent with the selection and the one returned by the confirmation can differ,
            // so both are logged.
            logPayInfo("order(original):${select.ldcOrderId}, " +
                    "order(confirm-new):${rsp?.data?.orderId}, " +
                    "confrim result:[${rsp?.code},${rsp?.msg}]")

            // Published even when rsp is null or not ok, so the observer must check the second
            // element.
            val pair = select to rsp
            if (ThreadUtils.isMainThread()) {
                confirmOrderResult.value = pair
            } else {
                confirmOrderResult.postValue(pair)
            }
        }
    }

    /**
     *     convert payment list, publish to customPaymentLiveData
     *     @param priceDiff  loading pay list input change price
     */
    private fun convertPaymentList(
        priceDiff: BigDecimal,
        list: List<PaymentTypeBean>?,
        location: String,
        originWrapper: LDResultWrapper<*>?
    ) {
        try {
            // Keeps entries whose countryCode, trimmed and passed through
            // LocationUtils.normalizeCountry, equals location ignoring case; entries with a null
            // or empty countryCode are dropped.
            ServiceLocator.logBusinessLdap("[buy-loading] convert in: combine=$priceDiff, dataSize=${list?.size}, location=$location, code=${originWrapper?.code}")

            val convertList = list?.filter { p ->
                !p.countryCode.isNullOrEmpty() &&
                        location.equals(LocationUtils.normalizeCountry(p.countryCode!!.trim()), true)
            }
            // convertList is null only when list is null; a list with no matching country yields
            // an empty list, which goes on to publish an empty result with code 0.
            if (convertList == null) {
                logPayWarn("current location:$location, no support, now support:${list?.map { it.countryCode }}")
                //not support current location
                val wrapper = LDResultWrapper<SimplePaymentTypeBean?>(originWrapper?.code ?: -1, originWrapper?.msg ?: "null", null)
                if (ThreadUtils.isMainThread()) {
                    customPaymentLiveData.value = wrapper
                } else {
                    customPaymentLiveData.postValue(wrapper)
                }
                return
            }

            // Only non-Google channels go into combineList; the Google entry travels separately in
            // the result bean.
            val combineList = mutableListOf<ThirdGrades>()

            /*** build google/other pay object */
            val googleChannelPay = convertList.size.let {
                val googlePay = 0
                (googlePay until it)
            }.mapNotNull {
                val payment = convertList[it]
                if (null == payment.googleGrades) return@mapNotNull null
                // Google entries are hidden below API level 24 and only logged.
                if (Build.VERSION.SDK_INT < 24) {
                    ServiceLocator.logBusinessLdap("filter google pay: api=${Build.VERSION.SDK_INT}, hidden by low api")
                    return@mapNotNull null
                }
                val supportGrades = payment.googleGrades!!.supportGrades
                //全部google档位
                if (supportGrades.isNullOrEmpty()) {
                    logPayInfo("当前差额:$priceDiff, 过滤后无档位, 原配置档位数:${payment.googleGrades?.supportGrades?.size}")
                    return@mapNotNull null
                }
                // Each supported grade becomes one SimpleGoogleGrades, with gradeChannelTypeId
                // turned into a String and missing icon, name, logo or unit text replaced by "".
                return@mapNotNull SimpleGooglePayment(
                    icon = payment.googleGrades!!.icon ?: "",
                    name = payment.googleGrades!!.name ?: "",
                    support = supportGrades.map { s ->
                        SimpleGoogleGrades(
                            gradeChannelTypeId = s.gradeChannelTypeId.toString(),
                            productId = s.googleProductId,
                            totalPrice = s.decimalTotalAmount,
                            commission = s.additionalFee,
                            countryLogo = payment.currencyLogo ?: "",
                            countryUnit = s.currencyUnit ?: "",
                            payChannelCode = payment.googleGrades!!.payChannelCode,
                            payChannelName = payment.googleGrades!!.name,
                            localAmount = s.localAmount,
                            localCurrencyUnit = s.localCurrencyUnit,
                            localAdditionalFee = s.localAdditionalFee
                        )
                    }
                )
            }
            //other pay
            val otherChannelPay = convertList.mapNotNull { payment ->
                //list过滤
                payment.grades?.filter { g ->
                    !g.supportPayChannels.isNullOrEmpty()
                }?.flatMap { g ->
                    g.supportPayChannels!!.map { sup ->
                        ThirdGrades(
                            icon = sup.icon ?: "",
                            name = sup.name ?: "",
                            payChannelCode = sup.payChannelCode ?: "",
                            payChannelName = sup.payChannelType ?: "",
                            amountPrice = sup.decimalTotalAmount ?: BigDecimal.ZERO,
                            commission = sup.additionalFee ?: "",
                            countryLogo = payment.currencyLogo ?: "",
                            countryUnit = sup.currencyUnit ?: "",
                            localAmount = sup.localAmount,
                            localCurrencyUnit = sup.localCurrencyUnit,
                            localAdditionalFee = sup.localAdditionalFee,
                            currencyUnit = sup.currencyUnit,
                            decimalAmount = sup.decimalTotalAmount
                        )
                    }
                }
            }.flatten()
            // otherChannelPay turns each entry's grades that have non-empty supportPayChannels
            // into one ThirdGrades per channel and flattens them; entries with null grades drop
            // out, a missing amount becomes BigDecimal.ZERO and missing texts become "". Example:
            // two grades with 2 and 1 channels give 3 items.
            combineList.addAll(otherChannelPay)
            // If several matching entries carry Google grades, only the last one is kept; with
            // entries A and B both qualifying, B is published.
            val googlePayment = googleChannelPay.lastOrNull()

            //loading page, unique
            val resultList = SimplePaymentTypeBean(
                combineList.distinct(),
                googlePayment
            )
            // distinct drops items equal by equals, both in the published list and in this logged
            // count.
            ServiceLocator.logBusinessLdap("[buy-loading] payment-list publish: other=${combineList.distinct().size}, google=${googlePayment != null}")
            // Code 0 with an empty msg is the success form observers receive.
            val wrapper = LDResultWrapper<SimplePaymentTypeBean?>(0, "", resultList)
            if (ThreadUtils.isMainThread()) {
                customPaymentLiveData.value = wrapper
                // Returns so the post branch does not publish a second time.
                return
            }
            customPaymentLiveData.postValue(wrapper)
        } catch (e: Throwable) {
            // Any throwable during conversion, such as a !! on a missing field, still publishes a
            // wrapper with the server code or -999 and the exception message, so observers are
            // answered either way.
            logPayWarn("convert simple bean crash:${e.message}")
            val wrapper = LDResultWrapper<SimplePaymentTypeBean?>(
                originWrapper?.code ?: -999,
                e.message.toString(), null
            )
            if (ThreadUtils.isMainThread()) {
                customPaymentLiveData.value = wrapper
            } else {
                customPaymentLiveData.postValue(wrapper)
            }
        }
    }

    fun requestOrderPay(bean: ObdeZaPayBean, autoPay: Boolean) {
        // Publishes into the holder placeAnOrder uses, so placeAnOrder observers receive these
        // results too; a null wrapper publishes nothing.
        scope.launchCatching({ PayApi.reqOrderPay(bean) }) { result ->
            val wrapper = ResponseMapper.toWrapperDefault(result)
            if (wrapper != null) {
                if (ThreadUtils.isMainThread()) {
                    placeOrderLiveData.value = wrapper
                } else {
                    placeOrderLiveData.postValue(wrapper)
                }
            }
        }
    }

    /**
     * 用户发起余额支付: a paid order sends event_pay_status true; a refused or failed payment
     * cancels the pending order (with retries) and sends false.
     */
    override fun normalWalletPay(bean: ObdeZaPayBean) {
        // fold separates a transport failure from a server answer whose isOk is false; both paths
        // end in startRecovery and false. Nothing is published to a LiveData: the outcome is only
        // the event.
        scope.launchCatching({ PayApi.reqOrderPay(bean) }) { result ->
            logPayInfo("order:${bean.id} 发货成功:${result.isSuccess}")
            result.fold({
                if (it.isOk()) {
                    ServiceLocator.eventServer.sendEvent("event_pay_status", true)
                } else {
                    logPayInfo("keep other order normal")
                    UnpaidRecovery.startRecovery(bean.id)
                    ServiceLocator.eventServer.sendEvent("event_pay_status", false)
                }
            }, {
                logPayInfo("normal wallet pay fail, case:${it.message}")
                ServiceLocator.eventServer.sendEvent("event_pay_status", false)
                UnpaidRecovery.startRecovery(bean.id)
            })
        }
    }

    override fun safetyRepairorder(owner: LifecycleOwner) {
        // Removing first leaves one observer per owner even if this is called again; whatever
        // value arrives, repairUnfinishedOrders runs and itself starts at most once.
        safetyRepairResult.removeObservers(owner)
        safetyRepairResult.observe(owner) {
            repairUnfinishedOrders()
        }
    }

    internal fun repairUnfinishedOrders() {

        // The flag is claimed only after the uid and SDK checks pass, so a call before login or
        // before the SDK is usable does not use up the single repair attempt.
        val uid = ServiceLocator.loginServer.getUid()
        if (TextUtils.isEmpty(uid)) {
            logPayInfo("uid is null or empty, block repair order")
            return
        }

        if (sdkUnavailable.get()) {
            logPayInfo("ld-pay sdk init fail. block repair!")
            return
        }
        // compareAndSet lets one of several concurrent callers through; the flag is never reset
        // here, so all later calls return.
        if (!repairStarted.compareAndSet(false, true)) {
            return
        }
        // The catch covers only throws from the calls themselves; repair errors from the SDK
        // arrive as e in the callbacks and are only logged.
        try {
            // Repairs one-time consumable purchases first, then subscriptions, for the same uid.
            LDGooglePay.repairOrder(uid, ProductType.INAPP_CONSUME, object : LDCallback<Boolean> {
                override fun done(result: Boolean?, e: LDException?) {
                    logPayInfo("repair-order[inapp] result:$result, [err:${e?.message}-code:${e?.code}]")
                }
            })

            LDGooglePay.repairOrder(uid, ProductType.SUBS, object : LDCallback<Boolean> {
                override fun done(result: Boolean?, e: LDException?) {
                    logPayInfo("repair-order[subs] result:$result, [err:${e?.message}-code:${e?.code}]")
                }
            })
        } catch (e: Throwable) {
            e.printStackTrace()
            logPayInfo("pay-sdk: repair crash:${e.message}")
        }

        // Outside the try, so the helper repair runs even if the LDGooglePay calls threw; the
        // instance is fetched on the caller's thread and repair runs on IO with failures logged.
        val helper = GooglePayHelper.getInstance()
        scope.launch(Dispatchers.IO) {
            runCatching { helper.repair() }.onFailure { logPayWarn("helper repair crash:${it.message}") }
        }
    }

    override fun launchGoogleInAppPay(
        act: ComponentActivity,
        ldcOrderId: String,
        orderId: String,
        gpProductId: String,
        amount: String,
        currency: String,
        callback: ILDPayResult
    ) {
        // With the SDK unavailable the call fails fast: the error goes to analytics and to the
        // callback with code -10001, and no pay flow starts.
        if (sdkUnavailable.get()) {
            logPayWarn("Google Pay SDK unavailable")
            reportPayError(-10001, "Google Pay SDK unavailable")
            callback.onPayFail(UserPayType.INAPP, -10001, "Google Pay SDK unavailable")
            return
        }
        val uid = ServiceLocator.loginServer.getUid()
        // orderId is the main order id, gpProductId serves as app and platform product id, and
        // ldcOrderId is set as the app order id.
        val payInfo = LDPayInfo
            .DefaultBuilder(uid, orderId, gpProductId, ProductType.INAPP_CONSUME)
            .setAmount(amount)
            .setPayCurrency(currency)
            .setUseQueryProductDetails(false)
            .setAppProductId(gpProductId)
            .setPlatformProductId(gpProductId)
            .setAppOrderId(ldcOrderId)
            .build()
        LDGooglePay.startPay(
            act,
            payInfo,
            object : LDPayCallback {
                override fun onSuccess(payType: PayType, msg: Any?) {
                    // A msg of any other type casts to null, giving an empty orderId and payStatus
                    // false.
                    val msgInfo = msg as? LDNotifyInfo
                    logPayInfo("inApp pay success, info:${msgInfo}")
                    // The product text joins currency and amount, e.g. "USD" and "4.99" give "USD
                    // 4.99".
                    val bean = ConsumeTranscationBean(
                        "Google Pay",
                        "$currency $amount",
                        "",
                        orderId = msgInfo?.payInfo?.orderId ?: "",
                        payStatus = msgInfo != null
                    )
                    // The first argument is true only when the SDK reports PayType.GOOGLE.
                    callback.onPaySuccess(payType == PayType.GOOGLE, UserPayType.INAPP, bean)
                }

                override fun onError(exp: LDException) {
                    logPayInfo("inApp pay fail, case:[code:${exp.code}, msg:${exp.message}]")
                    // Each failure is sent to analytics with an "inApp fail:" prefix before the
                    // callback gets the raw code and message.
                    reportPayError(exp.code, "inApp fail:${exp.message}")
                    callback.onPayFail(UserPayType.INAPP, exp.code, exp.message)
                }
            }
        )
    }

    override fun launchGoogleSubPay(
        act: ComponentActivity,
        ldcOrderId: String,
        orderId: String,
        productId: String,
        basePlanId: String,
        amount: String,
        callback: ILDPayResult
    ) {
        // Same fast failure as the one-time purchase, reported under UserPayType.SUBS.
        if (sdkUnavailable.get()) {
            logPayWarn("Google Pay SDK unavailable")
            reportPayError(-10001, "Google Pay SDK unavailable")
            callback.onPayFail(UserPayType.SUBS, -10001, "Google Pay SDK unavailable")
            return
        }
        logPayInfo("launchSubs:order:$orderId, productId:$productId, basePlan:$basePlanId, amount:$amount")
        // Unlike the one-time purchase, the currency is always "USD", notify is requested and
        // product details are queried.
        val info =
            LDPayInfo.ProductSubsBuilder(ServiceLocator.loginServer.getUid(), orderId, productId)
                .setBasePlanId(basePlanId)
                .setCallNotify(true)
                .setAmount(amount)
                .setPayCurrency("USD")
                .setUseQueryProductDetails(true)
                .setAppProductId(productId)
                .setPlatformProductId(productId)
                .setAppOrderId(ldcOrderId)
                .build()
        info.replacementMode = 3

        LDGooglePay.startPay(act, info, object : LDPayCallback {
            override fun onSuccess(payType: PayType, msg: Any?) {
                val msgInfo = msg as? LDNotifyInfo
                logPayInfo("subs pay success, info:$msgInfo")
                // The product text is always "USD " plus amount; orderId and payStatus come from
                // the notify info as in the one-time purchase.
                val bean = ConsumeTranscationBean(
                    payChannelName = "Google Pay",
                    productName = "USD $amount",
                    discount = "",
                    orderId = msgInfo?.payInfo?.orderId ?: "",
                    payStatus = msgInfo != null
                )
                // event_subs_success is sent before the callback on both paths, true on success
                // and false on error.
                ServiceLocator.eventServer.sendEvent("event_subs_success", true)
                callback.onPaySuccess(payType == PayType.GOOGLE, UserPayType.SUBS, bean)
            }

            override fun onError(exp: LDException) {
                logPayInfo("subs pay fail, case:[coed:${exp.code}, msg:${exp.message}]")
                reportPayError(exp.code, "subs fail:${exp.message}")
                ServiceLocator.eventServer.sendEvent("event_subs_success", false)
                callback.onPayFail(UserPayType.SUBS, exp.code, exp.message)
            }
        })
    }

    override fun launchOtherPay(
        context: Context,
        owner: LifecycleOwner,
        url: String,
        onCheckBlock: suspend () -> ConsumeTranscationBean
    ) {
        // Uses "event_pay_status", the same event key normalWalletPay sends.
        launchOtherPay(
            context, owner, url, "event_pay_status",
            onCheckBlock
        )
    }

    override fun launchOtherPay(
        context: Context,
        owner: LifecycleOwner,
        url: String,
        resultEventKey: String,
        onCheckBlock: suspend () -> ConsumeTranscationBean
    ) {
        logPayInfo("launchOtherPay url:$url, resultEventKey:$resultEventKey")
        try {
            // Opens the page in a Custom Tab with sharing turned off; any throwable there, such as
            // no browser able to handle the tab, sends the URL to BrowserFallback instead.
            val builder = CustomTabsIntent.Builder()
            builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(context, Uri.parse(url))
        } catch (e: Throwable) {
            BrowserFallback.openUrl(context, url)
        }
        // Attached whichever way the page opened; the observer gets the context, event key and
        // onCheckBlock, and a new one is added on each call.
        val payObserver = ConsumeTransactionObserve(context, resultEventKey, onCheckBlock)
        // LifecycleRegistry requires addObserver on the main thread, so this method must be called
        // from it.
        owner.lifecycle.addObserver(payObserver)
    }

    override fun observeAccountBalance(
        owner: LifecycleOwner,
        observe: Observer<MyBalanceBean?>
    ) {
        // Only subscribes; sendRefreshBalanceRequest or updateAccountBalance fills the value.
        accountBalance.observe(owner, observe)
    }

    override fun obtainAccountBalance(): MyBalanceBean? {
        // Null until a balance has been set; a value posted from a background thread shows here
        // only after the main thread applies it.
        return accountBalance.value
    }

    override fun sendRefreshBalanceRequest() {
        // A failure or a null data field leaves the previous balance in place and is only logged.
        scope.launchCatching({ PayApi.reqBalanceAccount() }) { result ->
            result.onSuccess {
                val data = it.data
                if (data != null) {
                    if (ThreadUtils.isMainThread()) {
                        accountBalance.value = data
                    } else {
                        accountBalance.postValue(data)
                    }
                } else {
                    logPayInfo("refresh balance success, but data is null")
                }
            }.onFailure { e ->
                logPayInfo("refresh balance fail, case:${e.message}")
            }
        }
    }

    override fun updateAccountBalance(balanceBean: MyBalanceBean) {
        // Overwrites the balance without asking the server; the warning logs both the old and the
        // new value.
        logPayWarn("wraning: custom call update balance:$balanceBean, origin:${accountBalance.value}")
        if (ThreadUtils.isMainThread()) {
            accountBalance.value = balanceBean
            return
        }
        accountBalance.postValue(balanceBean)
    }

    override fun placeAnOrder(
        owner: LifecycleOwner,
        priceId: String,
        num: Int,
        area: String?,
        cardType: Int,
        storeAppId: Int?,
        trialOrder: Boolean,
        observer: Observer<LDResultWrapper<ObdeZaPayBean>>
    ) {
        // Each call replaces this owner's earlier observer on the shared LiveData; the order stored by an
        // earlier request is not handed on, only this request's answer.
        val earlier = placeOrderLiveData.value
        placeOrderLiveData.removeObservers(owner)
        placeOrderLiveData.observe(owner) {
            // Reference comparison: any wrapper object other than the one held at call time
            // passes, including one published by another caller's request in the meantime.
            if (it !== earlier) observer.onChanged(it)
        }
        scope.launchCatching({
            PayApi.reqDevicesV3(priceId, num, area, cardType, storeAppId)
        }) { result ->
            val wrapper = ResponseMapper.toWrapperDefault(result)
            // 单品模式: a trial order is delivered by the buy itself; another is paid from the wallet.
            if (wrapper?.isOk() == true && wrapper.data?.isCombineMode == false) {
                if (trialOrder) {
                    ServiceLocator.getEventServer().sendEvent("event_free_trial_claimed", true)
                } else {
                    logPayInfo("buy获取订单${wrapper.data?.id}, balance充足, 直接确认")
                    // data is non-null here, since data?.isCombineMode == false needs data.
                    normalWalletPay(wrapper.data!!)
                }
            }
            // The wrapper is published whether or not wallet pay started, so the observer sees the
            // order while payment runs.
            if (wrapper != null) {
                if (ThreadUtils.isMainThread()) {
                    placeOrderLiveData.value = wrapper
                } else {
                    placeOrderLiveData.postValue(wrapper)
                }
            }
        }
    }

    override fun renewAnOrder(
        owner: LifecycleOwner,
        priceId: String,
        devices: String,
        device: String?,
        observer: Observer<LDResultWrapper<ObdeZaPayBean>>
    ) {
        // The shared LiveData's previous result belongs to an earlier request: only this one's
        // answer is handed on, and this owner's earlier observer is replaced.
        val earlier = renewOrderLiveData.value
        renewOrderLiveData.removeObservers(owner)
        renewOrderLiveData.observe(owner) { if (it !== earlier) observer.onChanged(it) }
        // The third argument, device, is logged as area and passed on unchanged.
        ServiceLocator.logBusinessLdap("renew-flow >>> LDPayService.renewAnOrder, priceId=$priceId, devices=$devices, area=$device")
        scope.launchCatching({
            PayApi.reqDeviceQueryV1(priceId, devices, device)
        }) { result ->
            val wrapper = ResponseMapper.toWrapperDefault(result)
            // 单品模式
            if (wrapper?.isOk() == true && wrapper.data?.isCombineMode == false) {
                logPayInfo("renew获取订单${wrapper.data?.id}, balance充足, 直接确认")
                normalWalletPay(wrapper.data!!)
            }
            if (wrapper != null) {
                if (ThreadUtils.isMainThread()) {
                    renewOrderLiveData.value = wrapper
                } else {
                    renewOrderLiveData.postValue(wrapper)
                }
            }
        }
    }

    override fun subsAnOrder(
        owner: LifecycleOwner,
        bean: ObdeZaPriceBean,
        storeAppId: Int?,
        observer: Observer<LDResultWrapper<SubsCenterOrderBean>>
    ) {
        // Adds the observer alongside earlier ones; this holder also receives fetchSubsPrice
        // results.
        subsOrderLiveData.observe(owner, observer)
        scope.launchCatching({ PayApi.reqOnlyOrder(bean, storeAppId) }) { result ->
            val wrapper = ResponseMapper.toWrapperDefault(result)
            if (wrapper != null) {
                if (ThreadUtils.isMainThread()) {
                    subsOrderLiveData.value = wrapper
                } else {
                    subsOrderLiveData.postValue(wrapper)
                }
            }
        }
    }

    override fun subsAnRenewOrder(
        owner: LifecycleOwner,
        bean: ObdeZaPriceBean,
        deviceId: String,
        observer: Observer<LDResultWrapper<SubsCenterOrderBean>>
    ) {
        subsRenewLiveData.observe(owner, observer)
        // Sends the bean's priceId and area together with deviceId.
        scope.launchCatching({ PayApi.reqSubsRenewOrder(bean.priceId, deviceId, bean.area) }) { result ->
            val wrapper = ResponseMapper.toWrapperDefault(result)
            if (wrapper != null) {
                if (ThreadUtils.isMainThread()) {
                    subsRenewLiveData.value = wrapper
                } else {
                    subsRenewLiveData.postValue(wrapper)
                }
            }
        }
    }

    override fun showChangeDeviceOrderPop(
        owner: LifecycleOwner,
        context: Context,
        bean: ChangeDeviceRsp,
        origin: Triple<Int, String, String>,
        target: Triple<Int, String, String>
    ) {
        // Only hands the arguments to the pop; nothing here waits for its result.
        PopChangeConfirmOrder.showPop(owner, context, bean, origin, target)
    }

    override fun showPaymentPop(owner: LifecycleOwner, context: Context, bean: ObdeZaPayBean) {
        // Only hands the order bean to the payment-method pop.
        PopPaymentMethod.showPop(owner, context, bean)
    }

    val isAccountBinded by lazy {
        // Written by queryWallet: true only when the wallet query returned an ok wrapper, false
        // otherwise.
        ObservableValue<Boolean>()
    }

    val payAccountStatusLiveData by lazy {
        // Written by checkPreInstall, which only ever posts true after an ok answer.
        ObservableValue<Boolean>()
    }

    // Runs the API call and hands its outcome, success or failure, to the callback.
    private fun <T> request(block: suspend () -> T, onResult: suspend (Result<T>) -> Unit) {
        // runCatching catches every Throwable, cancellation included, so onResult sees it as a
        // failure; anything thrown by onResult itself reaches the scope's handler and is logged.
        scope.launch {
            onResult(runCatching { block() })
        }
    }

    fun fetchPaymentList(price: BigDecimal, location: String, page: String) {
        // Skips the cache lookup but stores the fresh list under price, as
        // requestCustomPaymentList does.
        request({
            PayApi.reqOrderPaymentV2(price, page)
        }) { result ->
            val wrapper = ResponseMapper.toWrapperDefault(result)
            if (wrapper != null && wrapper.isOk()) {
                val data = wrapper.data
                if (data != null) {
                    val countryCodes = wrapper.data?.map { it.countryCode }
                    logPayWarn("current location:$location,  now support:$countryCodes")
                    paymentListCache.put(price, data)
                }
                // An ok answer with null data still converts, publishing the not-supported wrapper
                // with the server code; return@request keeps the failure path from also running.
                convertPaymentList(price, wrapper.data, location, wrapper)
                return@request
            }
            logPayWarn("支付平台数据获取失败:$result")
            // A failed or unmapped answer publishes through the same conversion, with code -1 and
            // msg "null" when the wrapper is null.
            convertPaymentList(price, null, location, wrapper)
        }
    }

    fun checkPreInstall() {
        request({
            ServiceLocator.apiProvider.obtainDeviceApi().supportPreInstall()
        }) { result ->
            val wrapper = ResponseMapper.toWrapperDefault(result)
            // Only an ok answer posts anything; failures leave the holder as it was.
            if (wrapper != null && wrapper.isOk()) {
                payAccountStatusLiveData.postValue(true)
            }
        }
    }

    fun queryWallet() {
        request({
            // Uid and token are read when the request runs, not when queryWallet is called.
            ServiceLocator.apiProvider.obtainWalletApi().queryMyWallet(
                ServiceLocator.loginServer.getUid(),
                ServiceLocator.loginServer.getToken()
            )
        }) { result ->
            val wrapper = ResponseMapper.toWrapperDefault(result)
            // Posted from the background scope; any failure or unmapped answer posts false.
            isAccountBinded.postValue(wrapper != null && wrapper.isOk())
        }
    }

    fun fetchSubsPrice(priceBean: ObdeZaPriceBean, option: Int?) {
        request({
            // First step: creates the order through reqDevicesV3 with a count of 1, passing option
            // as storeAppId; a null or failed answer ends the flow and publishes nothing.
            PayApi.reqDevicesV3(priceBean.id.toString(), 1, priceBean.area, priceBean.cardType, option)
        }) { result ->
            val payWrapper = ResponseMapper.toWrapperDefault(result) ?: return@request
            if (!payWrapper.isOk()) {
                return@request
            }
            // Second step, launched as a new coroutine in the same scope: requests the center
            // order for the id the first step returned.
            request({
                ServiceLocator.apiProvider.obtainDeviceApi().requestCenterOrder(
                    ServiceLocator.loginServer.getUid(),
                    ServiceLocator.loginServer.getToken(),
                    payWrapper.data?.id
                )
            }) { orderResult ->
                val wrapper = ResponseMapper.toWrapperDefault(orderResult) ?: return@request
                if (wrapper.isOk()) {
                    val orderId = wrapper.data?.orderId
                    if (!orderId.isNullOrEmpty()) {
                        // Only a non-empty orderId is reported to S2S tracking.
                        ServiceLocator.trackS2SServer.reportOrder(wrapper.data?.orderId ?: "")
                        logPayInfo("sub report s2s[2]:${wrapper.data?.orderId}")
                    }
                    // Called on every ok answer, even when orderId is null or empty.
                    UnpaidRecovery.onOrderCreated(wrapper.data?.orderId)
                    val payId = wrapper.data?.payId
                    val basePlanId = wrapper.data?.basePlanId
                    val productId = wrapper.data?.productId
                    logPayInfo("subs获取订单[2]$payId, basePaneId:$basePlanId, productId:$productId")
                    if (ThreadUtils.isMainThread()) {
                        subsOrderLiveData.value = wrapper
                    } else {
                        subsOrderLiveData.postValue(wrapper)
                    }
                } else {
                    // The center-order answer failed, so the id from the first step is what gets
                    // marked failed; the failing wrapper is still published.
                    UnpaidRecovery.onOrderFailed(payWrapper.data?.id)
                    if (ThreadUtils.isMainThread()) {
                        subsOrderLiveData.value = wrapper
                    } else {
                        subsOrderLiveData.postValue(wrapper)
                    }
                }
            }
        }
    }
}
