/*
 * Runs the wallet screen: it shows the balance, a three-column grid of recharge grades and the pay
 * channels, and starts a recharge order for the selected channel. initView turns away logged-out
 * users and wires the click handlers. initParams builds the grade grid, initViewObservable
 * attaches the view-model LiveData and EventCenter handlers, and initData fires the balance,
 * price-list and card-list loads. Most state lives in mViewModel: totalGradeList, payChannelList,
 * currentGrade and walletInfoData. startPay and updatePriceText read the selection flags in those
 * lists. The nested updater classes change the current walletInfoData object in place and then
 * assign it back as the value.
 */
package com.ld.pay.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import app.dispatch2.ClickDispatcher as PayClickHandler
import app.pay.ui.PayChannelAdapter
import app.pay.ui.RechargePriceAdapter
import event.EventCenter
import app.callbacks.MultiActionClickListener as BillClickHandler
import app.callbacks.MultiCaseSupplier as CardListFailureCallback
import app.callbacks.MultiCaseCallback as CardListSuccessCallback
import app.callbacks.ViewDataObserver as CustomAmountsHandler
import callbacks.LoadingHandler
import app.ui.clicks.DialogClickHandler
import app.ui.clicks.ViewClickHandler
import com.ld.common.server.LdCardType as CardListType
import com.ld.common.server.UserPayType
import app.log.RewardReceiveEvent
import app.log.ServiceLocator
import app.buy.price.GridSpacingItemDecoration as GridSpaceDecoration
import app.adapter.ForwardingListener as PayEventCallback
import ext.hideView
import ext.invisibleView
import ext.showView
import app.article.ActionDispatcher as LazyInitializer
import app.dispatch.ObserverDispatcher2 as BalanceHandler
import app.dispatch.ButtonClickDispatcher as ButtonClickHandler
import app.dispatch.MultiCallbackDispatcher as ConsumeEventCallback
import handlers.ConsumeStatusObserver
import app.dispatch.ClickDispatcher2 as DefaultClickHandler
import app.dispatch.ObserverDispatch as ReceiveStateHandler
import app.welfare.records.UiActionHandler as GradeSelectCallback
import listeners.ActivityHandler
import app.callbacks2.CallbackDispatch as CountryAmountsHandler
import app.callbacks.ViewStateObserver
import app.pay3.RechargeStatusCoroutine
import login.LoginManager2
import app.pay2.OrderRepository
import app.config2.UiEventHandler as OrderDataHandler
import app.bootstrap.ToastUtils2 as ToastUtils
import app.track.SwitchFunction as OrderResultHandler
import app.track.PageTrackStore
import app.track.Tracker
import app.util.AdjustTracker
import me.kang.engine.price.PriceKit
import app.util.GooglePriceProvider
import app.util.LocationUtils
import app.wallet3.StartPaySuccessConsumer
import app.wallet3.WalletViewModel2

import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.comm.api.bean.global.CardRsp
import com.ld.comm.api.bean.wallet.BigDecimal_100 as bigDecimal_100
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.ConsumeTranscationBean
import com.ld.common.bean.Grade
import com.ld.common.bean.OrderData
import com.ld.common.bean.PayChannel
import com.ld.common.server.IConfigServer
import com.ld.common.server.ILDPayResult
import com.ld.common.ui.popup.LocationSelectPopup
import com.ld.pay.adapter.WalletPayTypeListAdapter
import com.ld.pay.databinding.ActWalletLayoutBinding
import com.ld.pay.delegate.PointDelegate
import com.ld.pay.ui.pop.WebRechargePop
import com.ld.pay.util.GooglePayHelper
import com.ld.web.ui.ClickHandler as WebClickHandler
import com.ld.pay.R as PayR

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.jessyan.autosize.utils.AutoSizeUtils

import org.json.JSONObject

/**
 * Registered under the ARouter path "/module_pay/wallet". It also serves as the Google Pay
 * listener and the recharge callback for the pay-type list adapter.
 */
@Route(path = "/module_pay/wallet")
class WalletActivity : ViewBindingActivity<WalletViewModel2, ActWalletLayoutBinding>(ActWalletLayoutBinding::inflate),
    GooglePayHelper.PayListener, WalletPayTypeListAdapter.WalletRechargeCallBack {


    /**
     * Dismissed in onDestroy only while it is showing.
     */
    var rechargePop: WebRechargePop? = null

    /**
     * Set in initView from the "skip_key_from_to_wallet" extra and null when the extra is absent.
     * It is read by from, by source and by the pay-completed log.
     */
    var fromToWallet: String? = null
    var rechargeAdapter: RechargePriceAdapter? = null
    /**
     * Refreshed after Google price queries. Because every call is null-safe, nothing is refreshed
     * while this is unset.
     */
    var payTypeAdapter: PayChannelAdapter? = null
    val walletAppId: String = "7000001"
    var pendingRecharge = false
    val pointDelegate = PointDelegate(this)
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the value must only be read from one thread.
     */
    val lazyHelper = lazy(LazyThreadSafetyMode.NONE, LazyInitializer(this, 4))

    /**
     * Runs at construction, before any lifecycle callback reaches this activity.
     */
    init {
        ActivityHandler(this, 1)
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    override fun getImmersionTitleBar(): View {
        return mBinding.flActionBar
    }

    /**
     * Each LiveData observer is bound to this activity's lifecycle. The EventCenter subscriptions
     * are handed to addDisposable instead.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initViewObservable() {
        mViewModel.orderResultData.observe(this, OrderResultHandler(this, 5))

        ServiceLocator.getService(IConfigServer::class.java)
            .observeReceiveStateSticky(this, ReceiveStateHandler(this, 1))

        mViewModel.purchaseResultData.observe(this, ViewStateObserver(this, 3)::invoke)

        mViewModel.consumeStatusData.observe(this, ConsumeStatusObserver(this, 4))

        // The callback is assigned before subscribe() is called, so the subscription starts with
        // its handler already in place. The same order is used for events 37 and 38 below.
        val consumeEvent = EventCenter.observe(58)
        consumeEvent.callback = ConsumeEventCallback(this, 5)
        addDisposable(consumeEvent.subscribe())

        mViewModel.loadingData.observe(this, LoadingHandler(this, 3))

        mViewModel.balanceData.observe(this, BalanceHandler(this, 6))

        val payEvent = EventCenter.observe(37)
        payEvent.callback = PayEventCallback(this, 4)
        addDisposable(payEvent.subscribe())

        // Events 37 and 38 use the same callback class but pass different selector numbers.
        val otherPayEvent = EventCenter.observe(38)
        otherPayEvent.callback = PayEventCallback(this, 7)
        addDisposable(otherPayEvent.subscribe())

        mViewModel.countryAmountsData.observe(this, CountryAmountsHandler(this, 1)::invoke)

        mViewModel.customAmountsData.observe(this, CustomAmountsHandler(this, 7)::invoke)

        mViewModel.orderData.observe(this, OrderDataHandler(this, 3)::invoke)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initParams() {
        super.initParams()
        // The adapter is built on totalGradeList, the same view-model list that updatePriceText
        // and queryGooglePrices read to find the selected grade.
        rechargeAdapter = RechargePriceAdapter(
            mViewModel.totalGradeList, GradeSelectCallback(this, 5)
        )
        mBinding.rvRechargePrice.apply {
            layoutManager = GridLayoutManager(this@WalletActivity, 3)
            // The 8dp gap is converted to pixels for the current screen. The decoration's span
            // count of 3 must match the GridLayoutManager's.
            val space = AutoSizeUtils.dp2px(this@WalletActivity, 8f)
            addItemDecoration(
                GridSpaceDecoration(spanCount = 3, spacing = space)
            )
            adapter = rechargeAdapter
        }
    }

    /**
     * The loading dialog opens first and stays open until the wallet data load finishes. The
     * price-list request's Disposable is tracked.
     */
    override fun initData() {
        showLoadingDialog()
        mViewModel.queryBalance()
        addDisposable(mViewModel.requestPayPriceList(0))
        ServiceLocator.getService(IConfigServer::class.java).onLoadCardList(
            CardListType.WALLET,
            CardListSuccessCallback(this, 6)::invoke,
            CardListFailureCallback(this, 5)::invoke
        )
        // A missing intent or a missing extra both count as false, so the reward popup only
        // appears when it is asked for explicitly.
        val showRewardPop = intent?.getBooleanExtra("skip_key_show_reward_pop", false) ?: false
        if (showRewardPop) {
            ServiceLocator.getService(IConfigServer::class.java).showReceiveSuccessPop(this)
        }
        loadWalletData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Logged-out users are sent to login and the activity finishes. The early return means
        // none of the listeners below are attached.
        if (!LoginManager2.getInstance().isLogged()) {
            LauncherArouterHelper.launchLogin()
            finish()
            return
        }
        fromToWallet = intent?.getStringExtra("skip_key_from_to_wallet")
        mBinding.ivBack.setOnClickListener(ViewClickHandler(this, 6))
        mBinding.ivQuestion.setOnClickListener(DialogClickHandler(this, 6))
        mBinding.ivAddDevice.setOnClickListener(DefaultClickHandler(this, 6))
        mBinding.ivTransfer.setOnClickListener(ButtonClickHandler(this, 7))
        mBinding.ivBill.setOnClickListener(BillClickHandler(this, 4))
        mBinding.tvLocation.setOnClickListener(WebClickHandler(this, 10))
        mBinding.ivLocation.setOnClickListener(WebClickHandler(this, 10))
        LocationUtils.loadSelectedLocation(this).run {
            mBinding.tvLocation.text = this.location
        }
        mBinding.llPay.setOnClickListener(PayClickHandler(this, 3))
    }

    /**
     * The page-view event is sent on every resume while the user is logged in. runCatching keeps
     * any JSON or tracking failure from breaking onResume.
     */
    override fun onResume() {
        super.onResume()
        if (LoginManager2.getInstance().isLogged()) {
            runCatching {
                val json = JSONObject()
                // The referring page info is read here, before setPageName below records
                // wallet_page. The ref_* keys are only added when they are non-empty.
                val (refPage, refSite, refView) = PageTrackStore.getPageInfo()
                if (!refPage.isNullOrEmpty()) json.put("ref_page", refPage)
                if (!refSite.isNullOrEmpty()) json.put("ref_site", refSite)
                if (!refView.isNullOrEmpty()) json.put("ref_view", refView)
                // trace_id comes from getOrCreateBusinessId, so it can repeat across resumes.
                // page_view_id is newly generated each time and written both at the top level and
                // inside obj.
                json.put("trace_id", PageTrackStore.getOrCreateBusinessId("wallet_page"))
                val pageViewId = PageTrackStore.generateUuid()
                json.put("page_view_id", pageViewId)
                val obj = JSONObject()
                obj.put("page_view_id", pageViewId)
                obj.put("login_status", if (LoginManager2.getInstance().isLogged()) 1 else 0)

                json.put("obj", obj)
                Tracker.trackViewPage("wallet_page", json)
                PageTrackStore.setPageName("wallet_page")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (rechargePop?.isShow == true) {
            rechargePop?.dismiss()
        }
    }

    /**
     * Sends a pay-center order request for the chosen channel and the current grade. Success is
     * handed to StartPaySuccessConsumer and failure is only logged.
     */
    fun startPay(data: PayChannel?) {
        // Prices are converted to hundredths before being logged and sent
        val customPrice =
            if (mViewModel.currentGrade.isSelect) mViewModel.currentGrade.price?.toBigDecimalOrNull()
                ?.multiply(bigDecimal_100)?.toInt()
                ?: 0 else 0
        ServiceLocator.logBusinessLdap("wallet pay click, channel=${data?.payChannelCode}:${data?.inAppPurchaseType}, channelTypeId=${data?.gradeChannelTypeId}, customPrice=$customPrice, amount=${data?.decimalTotalAmount?.multiply(bigDecimal_100)?.toInt() ?: 0}, currency=${data?.currencyUnit}")

        val viewModel = mViewModel
        val gradeChannelTypeId = data?.gradeChannelTypeId
        // Kotlin's toString on a null value gives the text "null". So channelCode, channelName and
        // inAppType become "null" when data or the field is null, while amount falls back to 0.
        val channelCode = data?.payChannelCode.toString()
        val channelName = data?.name.toString()
        val amount = data?.decimalTotalAmount?.multiply(bigDecimal_100)?.toInt() ?: 0
        val currency = data?.currencyUnit
        val inAppType = data?.inAppPurchaseType.toString()
        ServiceLocator.logBusinessLdap("wallet startPay, channelTypeId:$gradeChannelTypeId, channelCode:$channelCode, channelName:$channelName, customPrice:$customPrice, amount:$amount, currency:$currency, inAppType:$inAppType")
        // uid and token come from the login manager and source is always "1". gradeChannelTypeId
        // is only sent when it is non-null, and customPrice only when it is above 0, so a zero
        // custom price is left out of the request.
        val map = hashMapOf<String, String?>(
            "uid" to LoginManager2.getInstance().uid,
            "token" to LoginManager2.getInstance().token
        )
        map["source"] = "1"
        map["payChannelCode"] = channelCode
        map["payChannelName"] = channelName
        map["amount"] = amount.toString()
        map["currency"] = currency
        if (gradeChannelTypeId != null) {
            map["gradeChannelTypeId"] = gradeChannelTypeId
        }
        if (customPrice > 0) {
            map["customPrice"] = customPrice.toString()
        }
        // The request is wrapped by applySchedulers before subscribing. The error handler only
        // writes to the error log and shows nothing to the user.
        OrderRepository.applySchedulers(OrderRepository.apiService().payCenterLevel(map as Map<String, String>))
            .subscribe(StartPaySuccessConsumer(viewModel, inAppType, channelName), { throwable -> ServiceLocator.logErrorMessage("wallet startPay payCenterLevel error: $throwable") })
    }

    /**
     * The loading dialog is cancelled before every finish, including the one in the login guard in
     * initView.
     */
    override fun finish() {
        cancelLoadingDialog()
        super.finish()
    }

    /**
     * The message lambda runs on Dispatchers.Default inside lifecycleScope, so the string is built
     * off the main thread. It is not built at all if the scope is already cancelled.
     */
    fun logOnBackground(message: () -> Any?) {
        lifecycleScope.launch(Dispatchers.Default) {
            ServiceLocator.logBusinessLdap(message().toString())
        }
    }

    fun queryGooglePrices(grades: List<Grade>?) {
        // Only products whose local price is not cached yet are queried
        val productIds = grades?.mapNotNull { it.googleProductId }
            ?.filter { GooglePriceProvider.getLocalPrice(it) == null }
            ?.distinct() ?: emptyList()
        // The adapter refresh and the price-text update run even when there is nothing to query.
        lifecycleScope.launch {
            if (productIds.isNotEmpty()) {
                GooglePriceProvider.queryPrices(productIds, "inapp", emptyMap())
            }
            payTypeAdapter?.notifyDataSetChanged()
            updatePriceText()
        }
    }

    /**
     * Writes the payable amount into tvRealPay from the selected pay channel and grade. A Google
     * channel with a cached local price takes priority; otherwise the channel's own amounts are
     * used.
     */
    fun updatePriceText() {
        val selectedPayChannel = mViewModel.payChannelList.firstOrNull { it.isSelect }
        // A null channel or a null purchase type never matches "google", because equals on a null
        // receiver is true only against null.
        if (selectedPayChannel?.inAppPurchaseType.equals(
                "google", ignoreCase = true
            )) {
            val selectedItem = mViewModel.totalGradeList.firstOrNull { it.isSelect }
            val priceInfo = selectedItem?.googleProductId?.let { GooglePriceProvider.getLocalPrice(it) }
            // With a cached Google price, the text is the title, the currency code and the plain
            // amount, separated by spaces. Both the USD note and the local-amount line are hidden,
            // and the method returns early.
            if (priceInfo != null) {
                mBinding.tvOnlyUsd.hideView()
                mBinding.tvLocalAmount.invisibleView()
                mBinding.tvRealPay.text =
                    getString(R.string.buy_payment_title) + " " + priceInfo.currencyCode + " " + priceInfo.displayValue()
                        .toPlainString()
                return
            }
        }

        // The fallback path runs inside runCatching, so an exception here leaves the views as they
        // were.
        runCatching {
            // The local-amount line is hidden in three cases: the local unit is blank, the local
            // amount is blank, or the local unit equals currencyUnit. For example, EUR against USD
            // shows the line, and shows the USD-only note as well unless the channel is Google.
            if (!selectedPayChannel?.localCurrencyUnit.isNullOrBlank()) {
                if (!selectedPayChannel?.localAmount.isNullOrBlank()) {
                    if (selectedPayChannel?.localCurrencyUnit.toString() == selectedPayChannel?.currencyUnit.toString()) {
                        mBinding.tvLocalAmount.invisibleView()
                        mBinding.tvOnlyUsd.hideView()
                    } else {
                        if (!selectedPayChannel?.inAppPurchaseType.equals("google", ignoreCase = true)) {
                            mBinding.tvOnlyUsd.showView()
                        } else {
                            mBinding.tvOnlyUsd.hideView()
                        }
                        mBinding.tvLocalAmount.showView()
                        mBinding.tvLocalAmount.text =
                            getString(R.string.buy_payment_title) + selectedPayChannel?.localCurrencyUnit + selectedPayChannel?.localAmount
                    }
                } else {
                    mBinding.tvLocalAmount.invisibleView()
                }
            } else {
                mBinding.tvLocalAmount.invisibleView()
            }

            var baseText = getString(R.string.buy_payment_title)
            // totalAmount must parse as a float to be formatted. Otherwise only the title is
            // shown. Unlike the Google path, the unit and amount are joined to the title without
            // spaces.
            val amount = selectedPayChannel?.totalAmount?.toFloatOrNull()?.let { PriceKit.formatFloat(it) }
            val unit = selectedPayChannel?.currencyUnit
            val realPayView = mBinding.tvRealPay
            if (amount != null) {
                baseText = if (!unit.isNullOrBlank()) {
                    baseText + unit + amount
                } else {
                    baseText + amount
                }
            }
            realPayView.text = baseText
        }
    }

    /** Where the wallet was opened from (intent extra "skip_key_from_to_wallet"). */
    val from: String?
        get() = fromToWallet

    /**
     * Returns the same value as from.
     */
    val source: String?
        get() = fromToWallet

    /**
     * Reads the first-recharge welfare state into the wallet info; the loading dialog closes once
     * it is in.
     */
    fun loadWalletData() {
        lifecycleScope.launch { RechargeStatusCoroutine(this@WalletActivity) }
    }

    /** Reloads the wallet balance (the points the recharge is worked out from). */
    fun loadPointData() {
        mViewModel.queryBalance()
    }

    /**
     * Delegates to queryGooglePrices unchanged.
     */
    fun queryGoogleProducts(grades: List<Grade>?) = queryGooglePrices(grades)

    /** A payment has completed (pay event); it is logged before the wallet closes or refreshes. */
    fun onPayCompleted() {
        ServiceLocator.logBusinessLdap("wallet pay completed, from:$fromToWallet")
    }

    /** Puts the remote wallet banners into the wallet info. */
    suspend fun updateBanner(list: List<CardRsp>) {
        WalletBannerUpdater(list, this).update()
    }

    /**
     * Opens the loading dialog with an empty message, then reloads the wallet data, which closes
     * the dialog again.
     */
    fun reloadWithLoading() {
        lifecycleScope.launch {
            showLoadingDialog("")
            loadWalletData()
        }
    }

    /**
     * Clears the discount and the order fields held in the view model back to zero or empty, then
     * queries the balance again. The Adjust event is sent before the fields are cleared.
     */
    fun resetRechargeState() {
        AdjustTracker.trackPlain("钱包充值")
        val viewModel = mViewModel
        viewModel.selectedDiscount = 0.0f
        viewModel.payType = ""
        viewModel.productName = ""
        viewModel.orderNo = ""
        viewModel.gatewayOrderId = ""
        viewModel.cpOrderId = ""
        mViewModel.queryBalance()
    }

    /**
     * Changes the current wallet info object in place and then assigns it back as the value, so
     * observers are notified with the same object. When no value is set yet, the banner list is
     * dropped.
     */
    class WalletBannerUpdater(
        val list: List<CardRsp>, val activity: WalletActivity
    ) {
        suspend fun update() {
            ServiceLocator.logBusinessLdap("remote wallet banner:$list")
            with(activity.mViewModel.walletInfoData) {
                val info = value
                if (info != null) {
                    info.data = list
                    value = info
                }
            }
        }
    }

    /**
     * The reward is cleared when there is no event or it was already received. For example,
     * receive=false with a reward puts that reward into the wallet info.
     */
    class BannerPriceUpdater(
        val event: RewardReceiveEvent?, val activity: WalletActivity
    ) {
        suspend fun update() {
            val reward = if (event == null || event.receive) {
                null
            } else {
                event.reward
            }
            with(activity.mViewModel.walletInfoData) {
                val info = value
                if (info != null) {
                    info.reward = reward
                    value = info
                }
            }
        }
    }

    /**
     * Sets the banner list to null in the same way, and does nothing while no wallet info value is
     * set.
     */
    class BannerClearer(val activity: WalletActivity) {
        suspend fun clear() {
            with(activity.mViewModel.walletInfoData) {
                val info = value
                if (info != null) {
                    info.data = null
                    value = info
                }
            }
        }
    }

    class LocationCallback(val activity: WalletActivity) :
        LocationSelectPopup.LocationSelectCallBack {

    }

    /**
     * On success, the balance is queried again and a pay-success toast is shown. On failure, the
     * code and message are logged and the raw error message, which may be null, is shown as the
     * toast.
     */
    class PayResultCallback(val activity: WalletActivity) : ILDPayResult {
        override fun onPaySuccess(
            isConsume: Boolean,
            type: UserPayType,
            result: ConsumeTranscationBean
        ) {
            ServiceLocator.logBusinessLdap("wallet google pay success")
            activity.mViewModel.queryBalance()
            ToastUtils.show(activity.getString(PayR.string.pay_success))
        }

        override fun onPayFail(
            type: UserPayType,
            errorCode: Int,
            errorMessage: String?
        ) {
            ServiceLocator.logErrorMessage("wallet google pay fail, code=$errorCode, msg=$errorMessage")
            ToastUtils.show(errorMessage)
        }
    }

    /**
     * Starts a balance refresh, then asks the wallet API for the order status and wraps the answer
     * as a ConsumeTranscationBean. Any exception from the API call propagates to whoever calls
     * fetch.
     */
    class OrderResultFetcher(
        val activity: WalletActivity,
        val data: OrderData
    ) {
        suspend fun fetch(): ConsumeTranscationBean {
            activity.mViewModel.queryBalance()
            // A null orderId is sent as 0.
            val orderId = data.orderId ?: 0
            val api = ServiceLocator.getApiProvider().obtainWalletApi()
            val wrapper = api.checkOrderStatus(
                LoginManager2.getInstance().uid,
                LoginManager2.getInstance().token,
                orderId
            )
            // The product name falls back to the channel name. The order-id text is "null" when
            // orderId is null, and a null status from the API counts as false.
            return ConsumeTranscationBean(
                data.payChannelName,
                data.productName ?: data.payChannelName,
                "",
                data.orderId?.toString().toString(),
                wrapper.data ?: false
            )
        }
    }
}
