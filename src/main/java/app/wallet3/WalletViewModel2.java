/*
 * Holds the wallet screen's state and its server calls: balance, pay types and price lists, order
 * creation, and reporting Google Play purchases to the server. Each request goes through
 * OrderRepository's order API, runs off the main thread, and hands its answer to a consumer class
 * or lambda. The screen observes the LiveData fields those handlers update. Every request method
 * first checks for a model, and several raise loadingData when it is missing. The purchase
 * reporting methods share retryCount and stop sending once it passes 5.
 */
package app.wallet3;

import android.annotation.SuppressLint;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.actions.PurchaseCompleteHandler;
import app.bootstrap.AppState;
import app.dispatch.MultiCallbackHandler;
import app.log.RewardBannerData;
import app.log.ServiceLocator;
import app.pay2.OrderRepository;
import app.util.AppLogger;
import app.util.ChannelConfig;
import app.util.LocaleUtils;


import com.android.billingclient.api.Purchase;
import com.ld.base.arch.base.android.BaseViewModel;
import com.ld.common.bean.ApiMyBalanceBean;
import com.ld.common.bean.ApiPayTypeList;
import com.ld.common.bean.CountryAmountData;
import com.ld.common.bean.Grade;
import com.ld.common.bean.OrderData;
import com.ld.common.bean.PayChannel;
import com.ld.pay.entity.OrderResult;
import com.ld.obdeza.service.PurchaseNotifier;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import app.androidrx.RxTransformers;
import login.LoginManager2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.ObjectHelper;
import com.blankj.utilcode.util.AppUtils;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class WalletViewModel2 extends BaseViewModel<OrderRepository> {

    public final MutableLiveData<ApiMyBalanceBean> balanceData = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<ApiPayTypeList>> payTypesData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
    /**
     * Posted when purchase reporting stops after too many tries: the purchase paired with 1 for
     * the pay report or 2 for the consume report.
     */
    public final MutableLiveData<Pair<Purchase, Integer>> purchaseResultData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> consumeStatusData = new MutableLiveData<>();
    public final ArrayList pendingPurchases = new ArrayList<>();
    public final ArrayList pendingOrders = new ArrayList<>();
    public final ArrayList historyOrders = new ArrayList<>();
    public final ArrayList retryQueue = new ArrayList<>();
    public final MutableLiveData<OrderResult> orderResultData = new MutableLiveData<>();

    public final MutableLiveData<RewardBannerData> walletInfoData = new MutableLiveData<>(new RewardBannerData());
    public boolean isRequesting = false;
    /** Set when the next balance answer should be passed on as a pay event (37). */
    public boolean needNotify = false;
    public final MutableLiveData<OrderData> orderData = new MutableLiveData<>();
    public String currency = "";
    public String payType = "";
    /** Pay page of the pay type picked in the recharge dialog, and whether that type is Google Pay. */
    public String payUrl = "";
    public boolean isGooglePay = false;
    public String productName = "";
    public String orderNo = "";
    public String gatewayOrderId = "";
    public String cpOrderId = "";
    /** Product name of each created order, keyed by order id; the web-pay order check reads it. */
    public final HashMap<String, String> notifyParams = new HashMap<>();
    public Grade currentGrade;
    /** Grades of the chosen country. */
    public final ArrayList<Grade> gradeList = new ArrayList<>();
    /** The grades the page lists: the country's grades followed by the custom grade. */
    public final ArrayList<Grade> totalGradeList = new ArrayList<>();
    /** Pay channels of the selected grade, as the page lists them. */
    public final ArrayList<PayChannel> payChannelList = new ArrayList<>();
    public final MutableLiveData<List<CountryAmountData>> countryAmountsData = new MutableLiveData<>();
    public final MutableLiveData<Pair<Integer, List<CountryAmountData>>> customAmountsData = new MutableLiveData<>();
    public float selectedAmount = 0.0F;
    /** Usable balance last read (hundredths), as the balance views show it. */
    public float balance = 0.0F;
    public float selectedDiscount = 0.0F;
    public BigDecimal payAmount = BigDecimal.ZERO;
    public String pendingOrderId;
    /**
     * Report attempt counter; once it passes 5, reportPaySucceed and reportConsumeSucceed reset it
     * to 1 so the next purchase starts fresh.
     */
    public int retryCount = 1;
    public boolean isFirstLoad = true;

    /**
     * Creates a wallet order on the server for the given product, amount and payment method of the
     * logged-in user. The request runs on the io scheduler and its answer is handled on the main
     * thread by GoWalletOrderConsumer, which gets the prefetch id, amount, token, callback,
     * product and payment method. Errors go to WalletRequestErrorConsumer tagged goWalletOrder.
     * With no model it only raises loadingData.
     */
    @SuppressLint("CheckResult")
    public final void createOrder(
            String productId,
            String amount,
            String paymentMethod,
            @Nullable final String prefetchOrderId,
            @Nullable Function2<String, String, Unit> callback) {
        if (getMModel() == null) {
            this.loadingData.setValue(true);
            return;
        }
        String uid = LoginManager2.getInstance().getUid();
        String token = LoginManager2.getInstance().getToken();
        final String finalToken = token;
        OrderRepository model = getMModel();
        model.getClass();
        Flowable request = OrderRepository.getOrderApi().goWalletOrder(
                uid, token, productId, amount, paymentMethod);
        Scheduler scheduler = Schedulers.io();
        request.getClass();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        request.subscribeOn(scheduler).observeOn(RxTransformers.mainThread())
                .subscribe(new GoWalletOrderConsumer(this, prefetchOrderId, amount, finalToken, callback, productId, paymentMethod),
                        new WalletRequestErrorConsumer(this, "goWalletOrder"));
    }

    /**
     * Builds the body of the Google Pay notify request: the purchase token, a fixed appId, uid,
     * product id, this view model's cpOrderId and productName, and the channel ids. cpOrderId and
     * productName are read at call time, so they must already hold the current order's values.
     */
    public final HashMap buildNotifyParams(String token, String productId) {
        HashMap params = MapsKt.hashMapOf(
                TuplesKt.to("token", token),
                TuplesKt.to("appId", "8889")
        );
        params.put("uid", LoginManager2.getInstance().getUid());
        params.put("productId", productId);
        params.put("cpOrderId", this.cpOrderId);
        params.put("productName", this.productName);
        params.put("channelId", ChannelConfig.info.getInfo().channelId);
        params.put("pchannelId", ChannelConfig.info.getInfo().pchannelId);

        // The token is removed only from a copy used for logging; the returned map still carries
        // it.
        HashMap copy = new HashMap(params);
        copy.remove("token");

        AppLogger.log("getNotifyParam map -> " + copy);
        return params;
    }

    /**
     * Fetches the logged-in user's balance; MultiCallbackHandler, built with this and 6, handles
     * the answer, and failures go to WalletRequestErrorConsumer tagged queryMyBalance.
     */
    @SuppressLint("CheckResult")
    public final void queryBalance() {
        Object model = getMModel();
        if (model == null) return;
        OrderRepository repo = getMModel();
        String uid = LoginManager2.getInstance().getUid();
        String token = LoginManager2.getInstance().getToken();
        repo.getClass();
        Flowable request = OrderRepository.getOrderApi().queryMyBalance2(uid, token);
        Flowable result = OrderRepository.applySchedulers(request);
        result.subscribe(new MultiCallbackHandler(this, 6), new WalletRequestErrorConsumer(this, "queryMyBalance"));
    }

    /**
     * Asks for the amounts of a pay type that carries none and posts the pay types again with them
     * filled in, so the observers show them. An empty answer changes nothing (so the observers do
     * not ask again); a failure only raises the loading flag.
     */
    @SuppressLint("CheckResult")
    public final void requestPayMoneyList(String uid, final String pltType) {
        if (getMModel() == null) {
            this.loadingData.setValue(true);
            return;
        }
        OrderRepository.applySchedulers(OrderRepository.getOrderApi().queryPayMoneyList(uid, pltType))
                .subscribe(result -> {
                    ArrayList<ApiPayTypeList> types = payTypesData.getValue();
                    if (types == null || !result.isOk() || result.getData() == null || result.getData().isEmpty()) {
                        return;
                    }
                    // Every pay type whose id equals pltType gets the fetched list.
                    for (ApiPayTypeList type : types) {
                        if (type.getId().equals(pltType)) {
                            type.setPriceList(result.getData());
                        }
                    }
                    // The same list object is posted again after being changed in place, so
                    // observers are notified of the new prices.
                    payTypesData.setValue(types);
                }, throwable -> loadingData.setValue(true));
    }

    /** Refreshes the wallet after a payment: the balance is queried again. */
    public final void refreshWallet() {
        queryBalance();
    }

    /**
     * Requests the wallet price list with device, version, channel, locale and emulator details,
     * handled on the main thread by PayPriceListConsumer and PayPriceListErrorConsumer.
     * customPrice above 0 is sent, e.g. 50 becomes "50"; 0 or less sends no customPrice. Returns
     * the Disposable so the caller can cancel the request, or null when there is no model.
     */
    @Nullable
    public final Disposable requestPayPriceList(final int customPrice) {
        if (getMModel() == null) return null;

        LinkedHashMap serviceMap = ServiceLocator.serviceMap;
        ServiceLocator.logBusinessLdap("wallet payPriceList request, customPrice:" + customPrice);

        OrderRepository repo = getMModel();
        String uid = LoginManager2.getInstance().getUid();
        String token = LoginManager2.getInstance().getToken();
        repo.getClass();
        HashMap params = MapsKt.hashMapOf(TuplesKt.to("uid", uid), TuplesKt.to("token", token));

        params.put("sdkPlatform", "Android");
        params.put("page", "WALLET");
        params.put("androidVersionName", AppUtils.getAppVersionName());
        params.put("androidVersionCode", String.valueOf(AppUtils.getAppVersionCode()));
        params.put("channelId", ChannelConfig.info.getInfo().channelId);
        params.put("pchannelId", ChannelConfig.info.getInfo().pchannelId);
        params.put("locale", LocaleUtils.getSystemLocaleTag());
        // AppState.simulator must hold a non-null Number; its int value is sent as text, e.g. 1
        // becomes "1".
        params.put("simulator", String.valueOf(((Number) AppState.simulator.getValue()).intValue()));
        if (customPrice > 0) {
            params.put("customPrice", String.valueOf(customPrice));
        }

        Flowable bt = OrderRepository.getOrderApi().payPriceList(params);
        Flowable flow = OrderRepository.applySchedulers(bt);
        Scheduler scheduler = Schedulers.io();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");

        return flow.subscribeOn(scheduler)
                .observeOn(RxTransformers.mainThread())
                .subscribe(
                        new PayPriceListConsumer(this, customPrice),
                        new PayPriceListErrorConsumer(customPrice)
                );
    }

    /**
     * Reports a paid Google Play purchase to the server using its purchase token and first product
     * id; PurchaseNotifier handles the answer and PurchaseCompleteHandler the failure. Once
     * retryCount is above 5 no request is sent: the counter goes back to 1, loadingData is raised
     * and purchaseResultData gets the purchase with 1.
     */
    @SuppressLint("CheckResult")
    public final void reportPaySucceed(final Purchase purchase) {
        AppLogger.log("------------ sendNotifyPaySucceed start reportRetry ---------------> " + retryCount);
        if (getMModel() == null) return;
        if (retryCount > 5) {
            retryCount = 1;
            loadingData.setValue(true);
            Pair data = new Pair(purchase, 1);
            purchaseResultData.setValue(data);
            return;
        }
        AppLogger.log("---- sendNotifyPaySucceed network request ----------");
        // Only the first product is reported; a purchase with no products sends an empty
        // productId.
        List products = purchase.getProducts();
        String productId = "";
        if (products != null && !products.isEmpty()) {
            productId = (String) products.get(0);
        }
        OrderRepository repo = getMModel();
        HashMap params = buildNotifyParams(purchase.getPurchaseToken(), productId);
        repo.getClass();
        Flowable result =
                OrderRepository.applySchedulers(OrderRepository.getOrderApi().googlePayNotify2(params));
        result.subscribe(
                new PurchaseNotifier(this, purchase),
                new PurchaseCompleteHandler(this, purchase));
    }

    /**
     * Sends the same notify request as reportPaySucceed for a consumed purchase, with
     * GoogleNotifySuccessConsumer and GoogleNotifyFailureConsumer as handlers. When retryCount is
     * above 5 it posts the purchase with 2 instead.
     */
    @SuppressLint("CheckResult")
    public final void reportConsumeSucceed(final Purchase purchase) {
        AppLogger.log("---- sendNotifyComsumeSucceed start reportRetry ----------" + retryCount);
        if (getMModel() == null) return;
        if (retryCount > 5) {
            retryCount = 1;
            loadingData.setValue(true);
            purchaseResultData.setValue(new Pair(purchase, 2));
            return;
        }
        AppLogger.log("---- sendNotifyPaySucceed network request ----------");
        String productId = "";
        List products = purchase.getProducts();
        if (products != null && !products.isEmpty()) {
            productId = (String) products.get(0);
        }
        OrderRepository repo = getMModel();
        HashMap params = buildNotifyParams(purchase.getPurchaseToken(), productId);
        repo.getClass();
        Flowable result =
                OrderRepository.applySchedulers(OrderRepository.getOrderApi().googlePayNotify2(params));
        result.subscribe(
                new GoogleNotifySuccessConsumer(this, purchase),
                new GoogleNotifyFailureConsumer(this, purchase));
    }

    @Override
    public final void onCleared() {
        // Only pendingPurchases is cleared when the view model is destroyed; the other lists keep
        // their contents.
        super.onCleared();
        ArrayList arrayList = this.pendingPurchases;
        if (arrayList != null) {
            arrayList.clear();
        }
    }
}
