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

import maputil.LogFormatter;

import com.android.billingclient.api.Purchase;
import com.applovin.impl.u00;
import com.ld.base.arch.base.android.BaseViewModel;
import com.ld.common.bean.ApiMyBalanceBean;
import com.ld.common.bean.ApiPayTypeList;
import com.ld.common.bean.CountryAmountData;
import com.ld.common.bean.Grade;
import com.ld.common.bean.OrderData;
import com.ld.pay.entity.OrderResult;
import com.ld.obdeza.service.PurchaseNotifier;

import rx.ResultFlow;
import rx.Scheduler;
import rxmain.RxTransformers;
import login.LoginManager2;
import rxschedulers.RxSchedulers;
import rxchecks.ObjectHelper;
import rxsubscribers.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class WalletViewModel2 extends BaseViewModel<OrderRepository> {

    public final MutableLiveData<ApiMyBalanceBean> f_balanceData = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<ApiPayTypeList>> f_payTypesData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> f_loadingData = new MutableLiveData<>();
    public final MutableLiveData<Pair<Purchase, Integer>> f_purchaseResultData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> f_consumeStatusData = new MutableLiveData<>();
    public final ArrayList f_pendingPurchases = new ArrayList<>();
    public final ArrayList pendingOrders = new ArrayList<>();
    public final ArrayList historyOrders = new ArrayList<>();
    public final ArrayList retryQueue = new ArrayList<>();
    public final MutableLiveData<OrderResult> orderResultData = new MutableLiveData<>();

    public final MutableLiveData<RewardBannerData> walletInfoData = new MutableLiveData<>(new RewardBannerData());
    public boolean isRequesting = false;
    public final MutableLiveData<OrderData> orderData = new MutableLiveData<>();
    public String currency = "";
    public String payType = "";
    public String productName = "";
    public String orderNo = "";
    public String gatewayOrderId = "";
    public String cpOrderId = "";
    public final HashMap<String, String> notifyParams = new HashMap<>();
    public Grade currentGrade;
    public final MutableLiveData<List<CountryAmountData>> countryAmountsData = new MutableLiveData<>();
    public final MutableLiveData<Pair<Integer, List<CountryAmountData>>> customAmountsData = new MutableLiveData<>();
    public float selectedAmount = 0.0F;
    public float selectedDiscount = 0.0F;
    public BigDecimal payAmount = BigDecimal.ZERO;
    public String pendingOrderId;
    public int retryCount = 1;
    public boolean isFirstLoad = true;

    @SuppressLint("CheckResult")
    public final void createOrder(
            String productId,
            String amount,
            String paymentMethod,
            @Nullable final String prefetchOrderId,
            @Nullable Function2<String, String, Unit> callback) {
        if (getMModel() == null) {
            this.f_loadingData.setValue(true);
            return;
        }
        String uid = LoginManager2.getInstance().getUid();
        String token = LoginManager2.getInstance().getToken();
        final String finalToken = token;
        OrderRepository model = getMModel();
        model.getClass();
        // The request is built from the current login uid and token, so it has to run after login
        // has set both.
        ResultFlow request = OrderRepository.getOrderApi().goWalletOrder(
                uid, token, productId, amount, paymentMethod);
        Scheduler scheduler = RxSchedulers.io;
        request.getClass();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // The request is subscribed on the io scheduler and its results are delivered on the main
        // thread, which lets the consumers set LiveData values directly.
        new io.reactivex.internal.operators.flowable.k_2<>(request, scheduler).a(RxTransformers.mainThread())
                .b(new GoWalletOrderConsumer(this, prefetchOrderId, amount, finalToken, callback, productId, paymentMethod),
                        new u00(this, 7));
    }

    /**
     * The returned map still holds the purchase token; only the logged copy has it removed.
     */
    public final HashMap buildNotifyParams(String token, String productId) {
        HashMap params = LogFormatter.of(
                "token", token,
                "appId", "8889"
        );
        params.put("uid", LoginManager2.getInstance().getUid());
        params.put("productId", productId);
        params.put("cpOrderId", this.cpOrderId);
        params.put("productName", this.productName);
        params.put("channelId", ChannelConfig.info.getInfo().channelId);
        params.put("pchannelId", ChannelConfig.info.getInfo().pchannelId);

        // The token is stripped from a copy so the log line never shows it while the caller still
        // gets it.
        HashMap copy = new HashMap(params);
        copy.remove("token");

        AppLogger.log("getNotifyParam map -> " + copy);
        return params;
    }

    @SuppressLint("CheckResult")
    public final void queryBalance() {
        Object model = getMModel();
        if (model == null) return;
        OrderRepository repo = getMModel();
        String uid = LoginManager2.getInstance().getUid();
        String token = LoginManager2.getInstance().getToken();
        repo.getClass();
        ResultFlow request = OrderRepository.getOrderApi().queryMyBalance2(uid, token);
        io.reactivex.internal.operators.flowable.f_2 result = OrderRepository.bind(request);
        result.b(new MultiCallbackHandler(this, 6), new com.facebook.login.h_2(this));
    }

    @Nullable
    public final Disposable requestPayPriceList(final int customPrice) {
        if (getMModel() == null) return null;

        LinkedHashMap serviceMap = ServiceLocator.serviceMap;
        ServiceLocator.logBusinessLdap("wallet payPriceList request, customPrice:" + customPrice);

        OrderRepository repo = getMModel();
        String uid = LoginManager2.getInstance().getUid();
        String token = LoginManager2.getInstance().getToken();
        repo.getClass();
        HashMap params = LogFormatter.of("uid", uid, "token", token);

        params.put("sdkPlatform", "Android");
        params.put("page", "WALLET");
        params.put("androidVersionName", com.blankj.utilcode.util.d_2.e());
        params.put("androidVersionCode", String.valueOf(com.blankj.utilcode.util.d_2.d()));
        params.put("channelId", ChannelConfig.info.getInfo().channelId);
        params.put("pchannelId", ChannelConfig.info.getInfo().pchannelId);
        params.put("locale", LocaleUtils.getSystemLocaleTag());
        // The simulator state is sent as its integer value, so AppState.simulator must hold a
        // Number.
        params.put("simulator", String.valueOf(((Number) AppState.simulator.getValue()).intValue()));
        // customPrice is sent only when it is positive, so zero or a negative value asks for the
        // standard price list.
        if (customPrice > 0) {
            params.put("customPrice", String.valueOf(customPrice));
        }

        ResultFlow bt = OrderRepository.getOrderApi().payPriceList(params);
        io.reactivex.internal.operators.flowable.f_2 flow = OrderRepository.bind(bt);
        Scheduler scheduler = RxSchedulers.io;
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");

        Disposable result = (Disposable) new io.reactivex.internal.operators.flowable.k_2<>(flow, scheduler)
                .a(RxTransformers.mainThread())
                .b(
                        new PayPriceListConsumer(this, customPrice),
                        new PayPriceListErrorConsumer(customPrice)
                );
        return result;
    }

    @SuppressLint("CheckResult")
    public final void reportPaySucceed(final Purchase purchase) {
        AppLogger.log("------------ sendNotifyPaySucceed start reportRetry ---------------> " + retryCount);
        if (getMModel() == null) return;
        if (retryCount > 5) {
            retryCount = 1;
            f_loadingData.setValue(true);
            Pair data = new Pair(purchase, 1);
            f_purchaseResultData.setValue(data);
            return;
        }
        AppLogger.log("---- sendNotifyPaySucceed network request ----------");
        // A purchase with no products is reported with an empty productId.
        List products = purchase.getProducts();
        String productId = "";
        if (products != null && !products.isEmpty()) {
            productId = (String) products.get(0);
        }
        OrderRepository repo = getMModel();
        HashMap params = buildNotifyParams(purchase.getPurchaseToken(), productId);
        repo.getClass();
        io.reactivex.internal.operators.flowable.f_2 result =
                OrderRepository.bind(OrderRepository.getOrderApi().googlePayNotify2(params));
        result.b(
                new PurchaseNotifier(this, purchase),
                new PurchaseCompleteHandler(this, purchase));
    }

    @SuppressLint("CheckResult")
    public final void reportConsumeSucceed(final Purchase purchase) {
        AppLogger.log("---- sendNotifyComsumeSucceed start reportRetry ----------" + retryCount);
        if (getMModel() == null) return;
        if (retryCount > 5) {
            retryCount = 1;
            f_loadingData.setValue(true);
            f_purchaseResultData.setValue(new Pair(purchase, 2));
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
        io.reactivex.internal.operators.flowable.f_2 result =
                OrderRepository.bind(OrderRepository.getOrderApi().googlePayNotify2(params));
        result.b(
                new GoogleNotifySuccessConsumer(this, purchase),
                new GoogleNotifyFailureConsumer(this, purchase));
    }

    /**
     * Pending purchases are dropped when the view model is cleared.
     */
    @Override
    public final void onCleared() {
        super.onCleared();
        ArrayList arrayList = this.f_pendingPurchases;
        if (arrayList != null) {
            arrayList.clear();
        }
    }
}
