/*
 * Acts as the app's payment service. It starts the LDGooglePay SDK, launches in-app and
 * subscription purchases through it, and opens third-party payment URLs in a Custom Tab. Wallet,
 * order, subscription and confirm requests run through ServerManager on one background coroutine
 * scope. Results reach callers in three ways: ILDPayResult callbacks, event-bus messages, or
 * LiveData and SingleLiveEvent holders that each call subscribes the caller to before its request
 * is launched. Shared state is the init and repair flags, the balance LiveData and a payment-list
 * cache keyed by price. Pending-order repair starts from the init callback on success, or later
 * through safetyRepairorder once the init event reports true.
 */
package com.brireria.cloudphonenet.service

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.billingclient.api.Purchase
import com.ld.base.arch.event.SingleLiveEvent
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.ChangeDeviceRsp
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
import com.ld.common.server.ServerManager
import com.ld.common.server.UserPayType
import com.ld.common.utils.ApiResultParser
import com.ld.common.utils.BrowserHelper
import com.ld.help.pop.PopChangeConfirmOrder
import com.ld.pay.util.GooglePayHelper
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDGooglePay
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDPayCallback
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.LDPayListener
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.pay.PayType
import com.ld.smile.pay.ProductType
import com.ld.obdeza.pop.PopPaymentMethod
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import me.kang.engine.launchRequest
import account.UserSession
import report.trackPayFailure

class LDPayService : ILDPayServer {

    /**
     * Built with the CoroutineExceptionHandler key, so it sits in the scope context under that
     * key; what happens to an uncaught exception from a launched request is decided in
     * CrashHandler.
     */
    private val exceptionHandler = CrashHandler(CoroutineExceptionHandler.Key, this)
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and the other
     * requests launched on it. Work starts on Dispatchers.Default, not the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)

    // 初始化标识
    private val sdkInitFailed = AtomicBoolean(false)

    // 修复标识
    private val repairRunning = AtomicBoolean(false)

    // 谷歌支付连接结果
    private val connectionResult = MutableLiveData<Result<Boolean>>()

    // SDK初始化结果
    private val safetyRepairEvent = SingleLiveEvent<Boolean>()

    // 账户余额
    private val accountBalance = MutableLiveData<MyBalanceBean>()

    // 谷歌支付监听
    private val payListener = object : LDPayListener {
        override fun onConnection(e: LDException?) {
            super.onConnection(e)
            val code = e?.code
            val msg = e?.message
            logGooglePay(">>>> google pay onConnection call [code:${code}, msg:${msg}] <<<<")
            // A null exception means the connection came up.
            if (e == null) {
                connectionResult.postIfNeed(Result.success(true))
            } else {
                connectionResult.postIfNeed(Result.failure(e))
            }
        }

        override fun onConsumeOrAcknowledge(info: LDSaveInfo, data: LDNotifyInfo?, e: LDException?) {
            logGooglePay(">>>> google pay onConsumeOrAcknowledge call, info:$info <<<<")
            ServerManager.eventBus().sendEvent("event_loading", true)
        }

        override fun onDisconnected() {
            super.onDisconnected()
            logGooglePay(">>>> google pay onDisconnected call <<<<")
            // A disconnect is posted as success(false), not as a failure, so observers can tell it
            // apart from a connection error.
            connectionResult.postIfNeed(Result.success(false))
        }

        override fun onLaunchBillingFlow(info: LDPayInfo?, obj: Any, e: LDException?) {
            logGooglePay(">>>> google pay onLaunchBillingFlow call, info:$info <<<<")
        }

        // Only logs and broadcasts; the Purchase list is not read here.
        override fun onPurchases(info: LDPayInfo?, purchaseInfoList: List<Purchase>?, e: LDException?) {
            logGooglePay(">>>> google pay onPurchases call, info:$info, e:$e <<<<")
            ServerManager.eventBus().sendEvent("event_loading", true)
        }
    }

    // 购买返回结果
    private val placeOrderEvent by lazy { SingleLiveEvent<LDResultWrapper<ObdeZaPayBean>>() }

    // 续费返回结果
    private val renewOrderEvent by lazy { SingleLiveEvent<LDResultWrapper<ObdeZaPayBean>>() }

    // 订阅返回结果
    private val subsOrderEvent by lazy { SingleLiveEvent<LDResultWrapper<SubsCenterOrderBean>>() }
    /**
     * Separate holder from subsOrderEvent, so observers of new subscriptions and observers of
     * renewals don't receive each other's results.
     */
    private val subsRenewEvent by lazy { SingleLiveEvent<LDResultWrapper<SubsCenterOrderBean>>() }


    // 列表数据缓存
    private val paymentListCache by lazy { ConcurrentHashMap<BigDecimal, List<PaymentTypeBean>>() }
    // 自定义支付列表
    private val customPaymentList by lazy { MutableLiveData<LDResultWrapper<SimplePaymentTypeBean>>() }

    /**
     * Starts SDK init with a callback, then adds payListener. The listener is added right after
     * init is started, whatever its outcome.
     */
    override fun initSdk(context: Context) {
        LDGooglePay.init(
            context,
            object : LDCallback<Boolean> {
                override fun done(result: Boolean?, e: LDException?) {
                    // Every result, null included, goes to safetyRepairEvent before the branch
                    // below.
                    safetyRepairEvent.postIfNeed(result)
                    logGooglePay("pay sdk init callback: $result, [err:${e?.code}-${e?.message}")
                    if (result == true) {
                        GooglePayHelper.instance().setSdkReady(true)
                        // Repair starts only after the helper is marked ready. A false or null
                        // result instead blocks repair for the life of this instance.
                        repairOrders()
                    } else {
                        logGooglePay("pay sdk init fail, case:${e?.message}, code:${e?.errorCode}")
                        sdkInitFailed.set(true)
                    }
                }
            }
        )
        LDGooglePay.addListener(payListener)
    }

    // 待支付订单修复
    private fun repairOrders() {
        // Needs a logged-in uid. With an empty uid the method returns without touching
        // repairRunning, so a later call can still start the repair.
        val uid = UserSession.instance().uid
        if (TextUtils.isEmpty(uid)) {
            logGooglePay("uid is null or empty, block repair order")
            return
        }
        if (sdkInitFailed.get()) {
            logGooglePay("ld-pay sdk init fail. block repair!")
            return
        }
        // Only the first caller that passes both checks runs this block. Later calls, including
        // those from safetyRepairorder, skip it.
        if (repairRunning.compareAndSet(false, true)) {
            try {
                // Repair is requested for both product types in turn. Their callbacks only log, so
                // a failed repair leaves no state behind in this class.
                LDGooglePay.repairOrder(
                    uid,
                    ProductType.INAPP_CONSUME,
                    object : LDCallback<Boolean> {
                        override fun done(result: Boolean?, e: LDException?) {
                            val msg = e?.message
                            val code = e?.code
                            logGooglePay("repair-order[inapp] result:$result, [err:${msg}-code:$code]")
                        }
                    }
                )
                LDGooglePay.repairOrder(
                    uid,
                    ProductType.SUBS,
                    object : LDCallback<Boolean> {
                        override fun done(result: Boolean?, e: LDException?) {
                            val msg = e?.message
                            val code = e?.code
                            logGooglePay("repair-order[subs] result:$result, [err:${msg}-code:$code]")
                        }
                    }
                )
            } catch (e: Throwable) {
                // A throw from either call is logged and swallowed. If the in-app call throws, the
                // subscription repair is never requested.
                e.printStackTrace()
                logGooglePay("pay-sdk: repair crash:${e.message}")
            }
            // Reached after both repairOrder calls return or one of them throws. It does not wait
            // for their callbacks.
            resetGooglePayHelper()
        }
    }

    // 重置Helper
    private fun resetGooglePayHelper() {
        GooglePayHelper.instance().reset()
    }

    // 启动谷歌消耗性购买
    override fun launchGoogleInAppPay(
        act: ComponentActivity,
        ldcOrderId: String,
        orderId: String,
        gpProductId: String,
        amount: String,
        currency: String,
        callback: ILDPayResult
    ) {
        // Builds an INAPP_CONSUME pay info for the session uid and orderId. gpProductId is used as
        // product, app product and platform product id, and ldcOrderId is the app order id.
        // Product details are not queried before paying.
        val uid = UserSession.instance().uid
        val info = LDPayInfo.DefaultBuilder(
            uid,
            orderId,
            gpProductId,
            ProductType.INAPP_CONSUME,
        ).setAmount(amount).setPayCurrency(currency)
            .setUseQueryProductDetails(false).setAppProductId(gpProductId)
            .setPlatformProductId(gpProductId).setAppOrderId(ldcOrderId).build()
        LDGooglePay.startPay(
            act,
            info,
            object : LDPayCallback {
                override fun onSuccess(payType: PayType, data: Any?) {
                    // data is cast with as?, so any other type leaves the store order id as "" and
                    // the last flag false. Example: currency "USD" and amount "4.99" give the
                    // price "USD 4.99".
                    val info = data as? LDNotifyInfo
                    logGooglePay("inApp pay success, info:$info")
                    val price = "$currency $amount"
                    val bean = ConsumeTranscationBean(
                        "Google Pay", price, "",
                        info?.payInfo?.orderId ?: "", info != null
                    )
                    // The first argument reports whether the SDK actually paid through
                    // PayType.GOOGLE, instead of assuming it.
                    callback.onPaySuccess(payType == PayType.GOOGLE, UserPayType.INAPP, bean)
                }

                override fun onError(exp: LDException) {
                    logGooglePay("inApp pay fail, case:[code:${exp.code}, msg:${exp.message}]")
                    // The failure goes to analytics before the caller is told.
                    reportPayFailure(exp.code, "inApp fail:${exp.message}")
                    callback.onPayFail(UserPayType.INAPP, exp.code, exp.message)
                }
            }
        )
    }

    // 上报支付失败
    private fun reportPayFailure(code: Int, msg: String?) {
        // Only code and message vary; the other analytics arguments are fixed.
        LdAnalytics.getInstance().trackPayFailure(-1, "", code, msg, "")
    }

    // 启动谷歌订阅购买
    override fun launchGoogleSubPay(
        act: ComponentActivity,
        ldcOrderId: String,
        orderId: String,
        productId: String,
        basePlanId: String,
        amount: String,
        callback: ILDPayResult
    ) {
        // Unlike the in-app path, the currency is fixed to USD, product details are queried, the
        // notify flag is set and a base plan id is passed.
        logGooglePay("launchSubs:order:${orderId}, productId:$productId, basePlan:${basePlanId}, amount:${amount}")
        val uid = UserSession.instance().uid
        val info = LDPayInfo.ProductSubsBuilder(
            uid,
            orderId,
            productId,
        ).setBasePlanId(basePlanId).setCallNotify(true)
            .setAmount(amount).setPayCurrency("USD")
            .setUseQueryProductDetails(true).setAppProductId(productId)
            .setPlatformProductId(productId).setAppOrderId(ldcOrderId).build().apply {
                // replacementMode is assigned on the object build() returned, after all builder
                // settings.
                this.replacementMode = 3
            }
        LDGooglePay.startPay(
            act,
            info,
            object : LDPayCallback {
                override fun onSuccess(payType: PayType, data: Any?) {
                    val info = data as? LDNotifyInfo
                    logGooglePay("subs pay success, info:$info")
                    val price = "USD $amount"
                    val bean = ConsumeTranscationBean(
                        "Google Pay", price, "",
                        info?.payInfo?.orderId ?: "", info != null
                    )
                    // Subscription outcomes are also broadcast as "event_subs_success" true or
                    // false, before the callback runs.
                    ServerManager.eventBus().sendEvent("event_subs_success", true)
                    callback.onPaySuccess(payType == PayType.GOOGLE, UserPayType.SUBS, bean)
                }

                override fun onError(exp: LDException) {
                    logGooglePay("subs pay fail, case:[coed:${exp.code}, msg:${exp.message}]")
                    reportPayFailure(exp.code, "subs fail:${exp.message}")
                    ServerManager.eventBus().sendEvent("event_subs_success", false)
                    callback.onPayFail(UserPayType.SUBS, exp.code, exp.message)
                }
            }
        )
    }

    // 启动第三方支付
    override fun launchOtherPay(
        context: Context,
        owner: LifecycleOwner,
        url: String,
        onCheckBlock: suspend () -> ConsumeTranscationBean?
    ) {
        // Tries a Custom Tab with sharing turned off. If building or launching the tab throws, the
        // URL goes to BrowserHelper.openInBrowser.
        logGooglePay("launchOtherPay url:$url")
        try {
            val intent: CustomTabsIntent =
                CustomTabsIntent.Builder().setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                    .build()
            intent.launchUrl(context, Uri.parse(url))
        } catch (e: Throwable) {
            BrowserHelper.openInBrowser(context, url)
        }
        // Added on every call, however the URL was opened. ConsumeTransactionObserve gets the
        // context and onCheckBlock and is bound to the owner's lifecycle.
        owner.lifecycle.addObserver(ConsumeTransactionObserve(context, onCheckBlock))
    }

    // 用户发起余额支付
    override fun normalWalletPay(bean: ObdeZaPayBean) {
        // Pays bean.id from the wallet. "event_pay_status" is true only when the call succeeded
        // and the business result is ok. A not-ok result or a failed call sends false and cancels
        // the order.
        scope.launchRequest(
            request = { ServerManager.wallet().normalWalletPay(bean.id) },
            onNext = {
                logGooglePay("order:${bean.id} 发货成功:${it.isSuccess}")
                if (it.isSuccess) {
                    // The success branch reads the value with !!, relying on a success Result
                    // carrying a non-null body.
                    val result = it.getOrNull()!!
                    // 校验业务是否成功
                    if (result.isOk()) {
                        ServerManager.eventBus().sendEvent("event_pay_status",true)
                    } else {
                        logGooglePay("keep other order normal")
                        cancelOrder(bean.id)
                        ServerManager.eventBus().sendEvent("event_pay_status",false)
                    }
                }
                if (it.isFailure) {
                    it.exceptionOrNull()?.let { e ->
                        logGooglePay("normal wallet pay fail, case:${e.message}")
                        ServerManager.eventBus().sendEvent("event_pay_status",false)
                        cancelOrder(bean.id)
                    }
                }
            }
        )
    }

    // 取消订单
    private fun cancelOrder(
        orderId: String?,
        count: Int = 1,
    ) {
        // Null or empty ids send no request. Retries happen by recursion: count starts at 1, and a
        // new attempt launches while count < 3 and the call failed or was not ok, so there are at
        // most three requests. Example: the attempts with count 1 and 2 fail and each schedules
        // the next, and the count-3 attempt is not retried.
        if (orderId.isNullOrEmpty()) return
        scope.launchRequest(
            request = { ServerManager.wallet().cancelOrder(orderId) },
            onNext = {
                if (count < 3 && (it.isFailure || !it.getOrNull()!!.isOk())) {
                    cancelOrder(orderId, count + 1)
                    it.exceptionOrNull()?.let { e ->
                        logGooglePay("cancel order fail, case:${e.message}")
                    }
                }
            }
        )
    }

    // 同步获取账户余额
    override fun obtainAccountBalance(): MyBalanceBean? {
        // Non-blocking read of the last posted balance, or null if none has been posted yet.
        return accountBalance.value
    }

    // 观察账户余额
    override fun observeAccountBalance(owner: LifecycleOwner, observe: Observer<MyBalanceBean>) {
        accountBalance.observe(owner, observe)
    }

    // 下单
    override fun placeAnOrder(
        owner: LifecycleOwner,
        priceId: String,
        num: Int,
        area: String?,
        observer: Observer<LDResultWrapper<ObdeZaPayBean>>
    ) {
        // Each call attaches the observer, wrapped in a new lambda, before the request is
        // launched.
        placeOrderEvent.observe(owner) { observer.onChanged(it) }
        scope.launchRequest(
            request = { ServerManager.wallet().placeAnOrder(priceId, num, area) },
            onNext = {
                val result = ApiResultParser.parseResult(it)
                result?.let { wrapper ->
                    wrapper.data?.let { data ->
                        // 不存在组合支付
                        if (wrapper.isOk() && !data.isCombineMode) {
                            logGooglePay("buy获取订单${data.id}, balance充足, 直接确认")
                            normalWalletPay(data)
                            placeOrderEvent.postIfNeed(wrapper)
                            return@launchRequest
                        }
                    }
                    // Reached for combined-mode orders and for not-ok or data-less results. Only
                    // an ok result with a non-empty id is reported to trackS2SServer. A null parse
                    // result posts nothing.
                    if (wrapper.isOk() && !wrapper.data?.id.isNullOrEmpty()) {
                        ServerManager.trackS2SServer().reportOrder(wrapper.data!!.id)
                        ServerManager.log("buy report s2s:${wrapper.data?.id}")
                    }
                    placeOrderEvent.postIfNeed(wrapper)
                }
            }
        )
    }

    override fun renewAnOrder(
        owner: LifecycleOwner,
        priceId: String,
        devices: String,
        area: String?,
        observer: Observer<LDResultWrapper<ObdeZaPayBean>>
    ) {
        // Same flow as placeAnOrder, for renewing the given devices, with results on
        // renewOrderEvent. Here the observer is registered directly, not wrapped.
        renewOrderEvent.observe(owner, observer)
        scope.launchRequest(
            request = { ServerManager.wallet().renewAnOrder(priceId, devices, area) },
            onNext = {
                val result = ApiResultParser.parseResult(it)
                result?.let { wrapper ->
                    wrapper.data?.let { data ->
                        // 不存在组合支付
                        if (wrapper.isOk() && !data.isCombineMode) {
                            logGooglePay("renew获取订单${data.id}, balance充足, 直接确认")
                            normalWalletPay(data)
                            renewOrderEvent.postIfNeed(wrapper)
                            return@launchRequest
                        }
                    }
                    if (wrapper.isOk() && !wrapper.data?.id.isNullOrEmpty()) {
                        ServerManager.trackS2SServer().reportOrder(wrapper.data!!.id)
                        ServerManager.log("renew report s2s:${wrapper.data?.id}")
                    }
                    renewOrderEvent.postIfNeed(wrapper)
                }
            }
        )
    }

    // 订阅下单
    override fun subsAnOrder(
        owner: LifecycleOwner,
        bean: ObdeZaPriceBean,
        observer: Observer<LDResultWrapper<SubsCenterOrderBean>>
    ) {
        // Two requests run in sequence: create the subscription order, then report it with
        // subsAnOrderReport. On success only the second result reaches the observer. A not-ok
        // result at either step posts the server code and message with null data. A null parse
        // result at either step posts nothing.
        subsOrderEvent.observe(owner, observer)
        scope.launchRequest(
            request = { ServerManager.subsCenter().subsAnOrder(bean) },
            onNext = {
                val result = ApiResultParser.parseResult(it)
                result?.let { wrapper ->
                    logGooglePay("subs获取订单[1]${wrapper.data?.id}, basePaneId:${wrapper.data?.basePaneId}, productId:${wrapper.data?.subsProductId}")
                    if (wrapper.isOk()) {
                        if (!wrapper.data?.id.isNullOrEmpty()){
                            // The created order's id goes to s2s before the second request, and
                            // the second step's subscriptionMessage id is reported again after it.
                            ServerManager.trackS2SServer().reportOrder(wrapper.data?.id!!)
                            ServerManager.log("sub report s2s:${wrapper.data?.id}")
                        }
                        // Nested launch on the same scope. wrapper.data is passed with !!, so it
                        // must be non-null here.
                        scope.launchRequest(
                            request = { ServerManager.subsCenter().subsAnOrderReport(wrapper.data!!) },
                            onNext = { ret ->
                                val ret1 = ApiResultParser.parseResult(ret)
                                ret1?.let { ret2 ->
                                    logGooglePay("subs获取订单[2]${ret2.data?.subscriptionMessage?.id}, subserverId:${ret2.data?.id}")
                                    if (ret2.isOk()) {
                                        ServerManager.trackS2SServer()
                                            .reportOrder(ret2.data?.subscriptionMessage?.id)
                                        ServerManager.log("sub report, s2s:${ret2.data?.subscriptionMessage?.id}")
                                        subsOrderEvent.postIfNeed(ret2)
                                    } else {
                                        subsOrderEvent.postIfNeed(
                                            LDResultWrapper(ret2.code, ret2.msg, null)
                                        )
                                    }
                                }
                            }
                        )
                    } else {
                        subsOrderEvent.postIfNeed(
                            LDResultWrapper(wrapper.code, wrapper.msg, null)
                        )
                    }
                }
            }
        )
    }

    // 订阅续费下单
    override fun subsAnRenewOrder(
        owner: LifecycleOwner,
        bean: ObdeZaPriceBean,
        deviceId: String,
        observer: Observer<LDResultWrapper<SubsCenterOrderBean>>
    ) {
        // Mirrors subsAnOrder for a renewal on deviceId. It uses subsAnRenewOrder, then
        // subsAnRenewOrderReport, and posts to subsRenewEvent.
        subsRenewEvent.observe(owner, observer)
        scope.launchRequest(
            request = { ServerManager.subsCenter().subsAnRenewOrder(bean, deviceId) },
            onNext = {
                val result = ApiResultParser.parseResult(it)
                result?.let { wrapper ->
                    logGooglePay("subs-renew:获取订单[1]${wrapper.data?.id}, basePaneId:${wrapper.data?.basePaneId}, productId:${wrapper.data?.subsProductId}")
                    if (wrapper.isOk()) {
                        if (!wrapper.data?.id.isNullOrEmpty()){
                            // Same s2s report as the first subscription step, made only for a
                            // non-empty order id.
                            ServerManager.trackS2SServer().reportOrder(wrapper.data?.id!!)
                            ServerManager.log("sub-renew report s2s:${wrapper.data?.id}")
                        }
                        scope.launchRequest(
                            request = { ServerManager.subsCenter().subsAnRenewOrderReport(wrapper.data!!) },
                            onNext = { ret ->
                                val ret1 = ApiResultParser.parseResult(ret)
                                ret1?.let { ret2 ->
                                    logGooglePay("subs-renew:获取订单[2]${ret2.data?.subscriptionMessage?.id}, subserverId:${ret2.data?.id}")
                                    if (ret2.isOk()) {
                                        ServerManager.trackS2SServer()
                                            .reportOrder(ret2.data?.subscriptionMessage?.id)
                                        ServerManager.log("sub-renew report, s2s:${ret2.data?.subscriptionMessage?.id}")
                                        subsRenewEvent.postIfNeed(ret2)
                                    } else {
                                        subsRenewEvent.postIfNeed(
                                            LDResultWrapper(ret2.code, ret2.msg, null)
                                        )
                                    }
                                }
                            }
                        )
                    } else {
                        subsRenewEvent.postIfNeed(
                            LDResultWrapper(wrapper.code, wrapper.msg, null)
                        )
                    }
                }
            }
        )
    }

    override fun clearPaymentListCache() {
        // Drops every cached list, so the next requestCustomPaymentList call for any price goes to
        // the server.
        paymentListCache.clear()
    }

    override fun requestCustomPaymentList(
        customPrice: BigDecimal,
        location: String,
        page: String,
        force: Boolean
    ) {
        // The cache is keyed by the BigDecimal price, and force clears every entry, not just this
        // price. BigDecimal equality compares scale, so BigDecimal("10") and BigDecimal("10.00")
        // are different keys.
        if (force) {
            paymentListCache.clear()
        }
        // A hit is converted at once without a request and with no wrapper. An error thrown in
        // that conversion is therefore reported with code -999.
        if (paymentListCache[customPrice] != null) {
            convertPaymentList(customPrice, paymentListCache[customPrice], location, null)
            return
        }
        scope.launchRequest(
            request = { ServerManager.wallet().requestCustomPaymentList(customPrice, page) },
            onNext = { response ->
                val result = ApiResultParser.parseResult(response)
                if (result != null && result.isOk()) {
                    val data = result.data
                    if (data != null) {
                        logPay("current location:${location}, " +
                                " now support:${result.data?.map { it.countryCode }}")
                        // Only non-null data is cached. Conversion still runs below, so the
                        // observer hears back either way.
                        paymentListCache.put(customPrice, data)
                    }
                    convertPaymentList(customPrice, result.data, location, result)
                } else {
                    logPay("支付平台数据获取失败:${response.toString()}")
                    // A failure or not-ok result converts null data. The posted error takes its
                    // code and message from result, or -1 and "null" when result is null.
                    convertPaymentList(customPrice, null, location, result)
                }
            }
        )
    }

    // 转换支付列表
    private fun convertPaymentList(
        combine: BigDecimal,
        data: List<PaymentTypeBean>?,
        location: String,
        wrapper: LDResultWrapper<List<PaymentTypeBean>>?
    ) {
        try {
            // Keeps the entries whose trimmed countryCode equals location, ignoring case. Example:
            // location "us" matches countryCode " US ", and entries with a null or empty code are
            // dropped. The combine value is used only in a log line.
            val bean = data?.filter {
                !it.countryCode.isNullOrEmpty() && location.equals(it.countryCode!!.trim(), true)
            }
            // Null only when data is null. An empty filter result goes on and posts an empty
            // channel list with no combineChannel.
            if (bean == null) {
                logPay("current location:${location}, no support, now support:${data?.map { it.countryCode }}")
                customPaymentList.postIfNeed(
                    LDResultWrapper(wrapper?.code ?: -1, wrapper?.msg ?: "null", null)
                )
                return
            }
            val filterArray = arrayListOf<Any>()
            // When several matching entries carry Google grades, the last one with a non-empty
            // support list wins.
            var googleTemp: SimpleGooglePayment? = null
            bean.forEach {
                val tempData = it.googleGrades
                if (tempData != null) {
                    val supportArray = tempData.supportGrades
                    // An entry with no supported grades leaves googleTemp as earlier entries set
                    // it.
                    if (supportArray.isNullOrEmpty()) {
                        logGooglePay("当前差额:${combine}, 过滤后无档位, 原配置档位数:${tempData.supportGrades?.size}")
                    } else {
                        // Each supported grade becomes one SimpleGoogleGrades. Its id is the
                        // channel type id turned to text, and its currency logo comes from the
                        // enclosing entry.
                        googleTemp = SimpleGooglePayment(
                            icon = tempData.icon ?: "",
                            name = tempData.name ?: "",
                            list = supportArray.map { grade ->
                                SimpleGoogleGrades(
                                    id = grade.gradeChannelTypeId.toString(),
                                    gpProductId = grade.googleProductId,
                                    totalAmount = grade.decimalTotalAmount,
                                    additionalFee = grade.additionalFee,
                                    currencyLogo = it.currencyLogo ?: "",
                                    currencyUnit = grade.currencyUnit ?: "",
                                    payChannelCode = tempData.payChannelCode,
                                    payChannelName = tempData.name,
                                    localAmount = grade.localAmount,
                                    localCurrencyUnit = grade.localCurrencyUnit,
                                    localAdditionalFee = grade.localAdditionalFee
                                )
                            }
                        )
                    }
                }
                val beanArray = it.grades
                // Grades with a null or empty supportPayChannels are skipped. Each remaining
                // channel becomes one ThirdGrades, with null text turned into "" and a null amount
                // into zero, while the original fields keep the raw, possibly null, values.
                val thirdTemp = beanArray?.filter { bean -> bean.supportPayChannels?.isEmpty() == false }
                    ?.flatMap { any ->
                        any.supportPayChannels!!.map { channel ->
                            ThirdGrades(
                                icon = channel.icon ?: "",
                                name = channel.name ?: "",
                                payChannelCode = channel.payChannelCode ?: "",
                                payChannelType = channel.payChannelType ?: "",
                                totalAmount = channel.decimalTotalAmount ?: BigDecimal.ZERO,
                                additionalFee = channel.additionalFee ?: "",
                                currencyLogo = it.currencyLogo ?: "",
                                currencyUnit = channel.currencyUnit ?: "",
                                localAmount = channel.localAmount,
                                localCurrencyUnit = channel.localCurrencyUnit,
                                localAdditionalFee = channel.localAdditionalFee,
                                originalCurrencyUnit = channel.currencyUnit,
                                originalAmount = channel.decimalTotalAmount
                            )
                        }
                    }
                if (!thirdTemp.isNullOrEmpty()) {
                    filterArray.addAll(thirdTemp)
                }
            }
            // distinct() drops items that are equal by equals and keeps first-seen order.
            val array = filterArray.distinct()
            val beanSimple = SimplePaymentTypeBean(
                channels = array,
                combineChannel = googleTemp
            )
            // Success is always posted with code 0 and an empty message, not with the server
            // wrapper's code.
            customPaymentList.postIfNeed(LDResultWrapper(0, "", beanSimple))
        } catch (e: Throwable) {
            // Any throw during conversion becomes an error holding the server code, or -999
            // without a wrapper, and the exception message.
            logPay("convert simple bean crash:${e.message}")
            customPaymentList.postIfNeed(
                LDResultWrapper(wrapper?.code ?: -999, e.message.toString(), null)
            )
        }
    }

    override fun observeCustomPaymentList(
        owner: LifecycleOwner,
        observer: Observer<LDResultWrapper<SimplePaymentTypeBean>>
    ) {
        customPaymentList.observe(owner, observer)
    }

    // 待确认订单
    private val confirmOrderEvent =
        SingleLiveEvent<Pair<SelectPaymentBean, LDResultWrapper<PaymentConfirmBean>?>>()

    // 发起确认订单
    override fun confirmOrder(
        owner: LifecycleOwner,
        select: SelectPaymentBean,
        resultObserve: Observer<Pair<SelectPaymentBean, LDResultWrapper<PaymentConfirmBean>?>>
    ) {
        // Posts the selection paired with the parsed result on every response, ok or not; the
        // result is null when parsing yields nothing. An ok result's non-empty new orderId is
        // reported to orderTracker, not trackS2SServer as in the other order flows.
        confirmOrderEvent.observe(owner, resultObserve)
        scope.launchRequest(
            request = { ServerManager.wallet().confrimOrder(select) },
            onNext = {
                val result = ApiResultParser.parseResult(it)
                if (result != null && result.isOk()) {
                    val orderId = result.data?.orderId
                    if (!orderId.isNullOrEmpty()) {
                        logGooglePay("combine orderId:${orderId}, report.")
                        ServerManager.orderTracker().reportOrder(orderId)
                    }
                }
                logGooglePay("order(original):${select.ldcOrderId}, order(confirm-new):${result?.data?.orderId}, confrim result:[${result?.code},${result?.msg}]")
                confirmOrderEvent.postIfNeed(select to result)
            }
        )
    }

    /**
     * Removes this owner's earlier observers first, so repeated calls leave only one. A true init
     * result then calls repairOrders, which does nothing after its first run.
     */
    override fun safetyRepairorder(owner: LifecycleOwner) {
        safetyRepairEvent.removeObservers(owner)
        safetyRepairEvent.observe(owner) {
            if (it == true){
                repairOrders()
            }
        }
    }

    // 刷新余额事件
    override fun sendRefreshBalanceRequest() {
        // The balance is posted only when the call succeeded with non-null data. Failures and null
        // data are only logged, and the previous balance stays.
        scope.launchRequest(
            request = { ServerManager.wallet().sendMyBalanceRequest() },
            onNext = { result ->
                if (result.isSuccess) {
                    result.getOrNull()!!.data?.let { accountBalance.postIfNeed(it) } ?: run {
                        logGooglePay("refresh balance success, but data is null")
                    }
                }
                if (result.isFailure) {
                    result.exceptionOrNull()?.let { e ->
                        logGooglePay("refresh balance fail, case:${e.message}")
                    }
                }
            }
        )
    }

    /**
     * Replaces the balance from outside without a request, logging the old and new values first.
     */
    override fun updateAccountBalance(balanceBean: MyBalanceBean) {
        val origin = accountBalance.value
        logPay("wraning: custom call update balance:${balanceBean}, origin:${origin}")
        accountBalance.postIfNeed(balanceBean)
    }

    // 组合支付
    override fun showPaymentPop(owner: LifecycleOwner, context: Context, bean: ObdeZaPayBean) {
        // Delegates to PopPaymentMethod.show with the order bean.
        PopPaymentMethod.show(owner, context, bean)
    }

    // 变配支付
    override fun showChangeDeviceOrderPop(
        owner: LifecycleOwner,
        context: Context,
        bean: ChangeDeviceRsp,
        origin: Triple<Int, String, String>,
        target: Triple<Int, String, String>
    ) {
        // Delegates to PopChangeConfirmOrder.show, passing the origin and target triples through
        // unchanged.
        PopChangeConfirmOrder.show(owner, context, bean, origin, target)
    }

    private fun logPay(msg: String) {
        // Uses the same prefix as logGooglePay but writes through ServerManager.printLog rather
        // than ServerManager.log.
        ServerManager.printLog(">>>>> pay-sdk:$msg<<<<<<")
    }

    private fun logGooglePay(msg: String) {
        ServerManager.log(">>>>> pay-sdk:$msg<<<<<<")
    }
}
