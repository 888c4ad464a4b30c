/*
 * Drives the top-up screen's payment flows and exposes their results through LiveData fields. An
 * order is created through the PayModel, and on an OK reply its id is kept in googleOrderId or
 * walletOrderId. The order is then either recorded with the server before payHelper starts an
 * in-app purchase, or turned into a cashier URL that opens in a web page or goes to a callback.
 * After a purchase, the pay notify and consume notify methods report it to the server with up to
 * five requests each, sharing one retryCount, while a local history entry keyed by purchase token
 * is saved and later deleted. Balance, pay types, country amounts and web pay checks load the same
 * way, and the StoreState helpers change one shared state object and publish it again.
 */
package com.ld.pay.viewmodel;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.o00OO00O;
import com.blankj.utilcode.util.oo0o0Oo_2;
import com.ld.base.arch.base.android.BaseViewModel;
import com.ld.base.arch.utils.ToastHelper;
import com.ld.comm.api.bean.global.CardRsp;
import com.ld.common.R;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.ApiGoogleNotifyBean;
import com.ld.common.bean.ApiMyBalanceBean;
import com.ld.common.bean.ApiPayTypeList;
import com.ld.common.bean.ApiPurchaseOrderBean;
import com.ld.common.bean.CountryAmountData;
import com.ld.common.bean.Grade;
import com.ld.common.bean.OrderData;
import com.ld.common.bean.PayChannel;
import com.ld.common.bean.PayHistoryEntity;
import com.ld.common.server.ServerManager;
import com.ld.common.utils.AppConfig;
import com.ld.common.utils.LogUtils;
import com.ld.common.utils.RegionHelper;
import com.ld.common.utils.ReportHelper;
import com.ld.network.entity.Result;
import com.ld.pay.model.PayModel;
import com.ld.pay.util.GooglePayHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import store.StoreState;

import session.UserSession;

import legacyapi.LegacyApiConfig;

import legacytoken.LegacyTokenHandler;

import paycheck.PayCheckResult;

import rx.RxObservable;

import ioscheduler.IoSchedulerProvider;

import mainscheduler.MainSchedulerProvider;

/**
 * Most request methods return early when getMModel() is null, and both success and failure paths
 * often set loadingLiveData to true so the screen can leave its busy state.
 */
public class TopUpViewModel extends BaseViewModel<PayModel> {
    public float balance = 0f;
    //决定充值页面提交充值的金额，这里单位为分
    public float amount = 0.0f;
    public String remark = "";
    //true表示直接走谷歌支付，false表示跳转到充值中心支付
    public boolean directPay = true;
    /**
     * Base of the cashier URL built in submitOrder; when empty, it is filled with a default the
     * first time a cashier URL is assembled, and that default is kept afterwards.
     */
    public String cashierBaseUrl = "";
    /**
     * Read by recordOrder and passed to payHelper.launchPurchase; submitOrder's productId argument
     * does not set it, so callers set this field before a direct-pay order.
     */
    public String productId = "";
    /**
     * Sent as productName in the notify params and stored in new pay history entries.
     */
    public String productTitle = "";
    /**
     * Set from the order reply only in submitOrder's cashier branch; resetOrderState leaves it
     * unchanged.
     */
    public String productName;
    public String extra = "";
    /**
     * Order id from submitOrder when its productId argument is not "3"; it becomes the cpOrderId
     * of a cashier URL assembled here.
     */
    public String walletOrderId = "";
    /**
     * Order id from submitOrder when its productId argument is "3"; recordOrder and
     * buildNotifyParams send it as cpOrderId, and it is saved in pay history and used when a
     * purchase is reported.
     */
    public String googleOrderId = "";
    public Grade grade;

    /**
     * Attempt counter read and written by both retryPayNotify and retryConsumeNotify; it starts at
     * 1, grows on each failure and goes back to 1 on success or when a chain gives up, so failures
     * in one chain count toward the other if they overlap.
     */
    public int retryCount = 1;
    //谷歌支付辅助类
    @Nullable
    public GooglePayHelper payHelper = null;

    public MutableLiveData<ApiMyBalanceBean> balanceLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<ApiPayTypeList>> payTypesLiveData = new MutableLiveData<>();
    /**
     * Only ever set to true in this class, on both finishing and failing paths.
     */
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * Published when a notify chain gives up; the Integer is PAY_NOTIFY_TYPE or
     * CONSUME_NOTIFY_TYPE, telling which chain stopped.
     */
    public MutableLiveData<Pair<Purchase, Integer>> purchaseRetryLiveData = new MutableLiveData<>();
    /**
     * Set to true once a consume notify reply reports consumptionState 1.
     */
    public MutableLiveData<Boolean> purchaseConsumedLiveData = new MutableLiveData<>();
    /**
     * Purchase tokens already reported through ReportHelper, so a repeated consume success for the
     * same token is not reported twice.
     */
    public final List<String> consumedTokens = new ArrayList<>();
    //webgpay支付校验结果
    public MutableLiveData<PayCheckResult> payCheckLiveData = new MutableLiveData<>();

    /**
     * Tags for purchaseRetryLiveData: 1 marks the pay notify chain and 2 marks the consume notify
     * chain.
     */
    public static final int PAY_NOTIFY_TYPE = 1;
    public static final int CONSUME_NOTIFY_TYPE = 2;

    //商店数据
    public MutableLiveData<StoreState> storeStateLiveData = new MutableLiveData<>(new StoreState());
    public boolean pendingRefresh = false;
    public boolean isNotifying = false;

    /**
     * Maps an order id to the priceId given to submitOrder; refreshWebPayStatus reads it with the
     * withdraw id as a string, and the value is null for orders made through createOrder.
     */
    public HashMap<String, String> orderProductMap = new HashMap<>();

    public MutableLiveData<List<CountryAmountData>> countryAmountLiveData = new MutableLiveData<>();
    /**
     * Filled by loadCountryAmounts when the country is above 0; the pair carries that country so
     * observers can match the list to its request.
     */
    public MutableLiveData<Pair<Integer, List<CountryAmountData>>> channelAmountLiveData = new MutableLiveData<>();

    public BigDecimal amountDue = BigDecimal.ZERO;

    public List<Grade> grades = new ArrayList<>();

    public List<Grade> availableGrades = new ArrayList<>();

    public List<PayChannel> payChannels = new ArrayList<>();

    public TopUpViewModel() {
        super();
    }

    /**
     * Removes the stored history entry for a purchase token, running through RxObservable on the
     * main scheduler; nothing is deleted if the model is null when it runs.
     */
    @SuppressLint("CheckResult")
    public void deletePayHistory(String purchaseToken) {
        LogUtils.d(" ------------- deletePayHistory start ------------- ");
        RxObservable.just(purchaseToken)
                .observeOn(MainSchedulerProvider.scheduler())
                .subscribe(data -> {
                    if (getMModel() != null) {
                        getMModel().deletePayHistory(purchaseToken);
                        LogUtils.d(" --- deletePayHistory purchaseToken ->  " + purchaseToken);
                    }
                });
    }

    /**
     * Checks a web pay order with the server and publishes a PayCheckResult that carries the
     * withdraw id, the server's Boolean status and the priceId recorded for that order.
     */
    @SuppressLint("CheckResult")
    public void refreshWebPayStatus(int withdrawId, int status) {
        // Status 1 only adds a log line; the check itself runs for any status.
        if (status == 1) {
            ServerManager.Companion.payLog("检测到web通知：" + withdrawId + ",支付成功，开始刷新");
        }
        // Keys are order ids as strings, so an order not created by submitOrder in this ViewModel,
        // or one created without a priceId, yields null here.
        String productId = orderProductMap.get(String.valueOf(withdrawId));
        getMModel().checkWebPayOrder(withdrawId)
                .o00ooo00(payCheckResult -> {
                    // The data is cast to Boolean, and the result is published whether or not the
                    // reply is OK.
                    PayCheckResult result = new PayCheckResult(withdrawId, (Boolean) payCheckResult.getData(), productId);
                    payCheckLiveData.setValue(result);
                    ServerManager.Companion.payLog("webpay支付校验:" + payCheckResult.isOk() + ", status:" + payCheckResult.getData());
                }, throwable -> {
                    ServerManager.Companion.payLog("检测webGpay支付订单异常：" + throwable.getMessage());
                    // A null status marks that the check request itself failed, unlike a false
                    // status from the server.
                    PayCheckResult result = new PayCheckResult(withdrawId, null, productId);
                    payCheckLiveData.setValue(result);
                });
    }

    /**
     * 从服务刷新支付方式
     */
    @SuppressLint("CheckResult")
    public void loadPayTypes() {
        // Without a model, only the loading flag is set.
        if (getMModel() == null) {
            loadingLiveData.setValue(true);
            return;
        }
        getMModel().getPayTypeList()
                .o00ooo00(apiPayTypeListApiResp -> {
                    // The loading flag is set first on every reply; payTypesLiveData changes only
                    // for an OK reply with a non-empty list, so an empty list keeps what was shown
                    // before.
                    loadingLiveData.setValue(true);
                    if (apiPayTypeListApiResp != null && apiPayTypeListApiResp.isOk()
                            && apiPayTypeListApiResp.getData() != null && !apiPayTypeListApiResp.getData().isEmpty()) {
                        payTypesLiveData.setValue(apiPayTypeListApiResp.getData());
                    }
                }, throwable -> loadingLiveData.setValue(true));
    }

    /**
     * Builds the body of a purchase notify from session values plus googleOrderId and
     * productTitle, so those fields must still describe the purchase being reported;
     * resetOrderState clears them.
     */
    public Map<String, String> buildNotifyParams(String token, String productId) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("appId", "YOUR_APP_ID");
        map.put("uid", UserSession.getInstance().getUid());
        map.put("productId", productId);
        map.put("cpOrderId", googleOrderId);
        map.put("productName", productTitle);
        map.put("channelId", AppConfig.getInstance().getMainChannel());
        map.put("pchannelId", AppConfig.getInstance().getSubChannel());
        LogUtils.d("getNotifyParam map -> " + map);
        return map;
    }

    /**
     * Passes amount, productId and extra as submitOrder's pltType, productId and amount, with no
     * priceId and no web callback, so a cashier order opens through LauncherArouterHelper.
     */
    public void createOrder(String amount, String productId, String extra) {
        this.submitOrder(amount, productId, extra, null, null);
    }

    /**
     * Creates an order on the server and, on an OK reply, records it, then either starts the
     * direct Google Play path through recordOrder or builds a cashier URL for a web page.
     */
    @SuppressLint("CheckResult")
    public void submitOrder(String pltType, String productId, String amount, @Nullable String priceId, @Nullable Function2<String, String, Unit> webPayFunc) {
        if (getMModel() == null) {
            loadingLiveData.setValue(true);
            return;
        }
        String uid = UserSession.getInstance().getUid();
        String token = UserSession.getInstance().getToken();
        getMModel().createOrder(uid, token, pltType, productId, amount)
                .o00oooOO(MainSchedulerProvider.scheduler())
                .o00OoOOo(IoSchedulerProvider.scheduler())
                .o00ooo00(apiPurchaseOrderBeanApiResp -> {
                    // A null reply only sets the loading flag.
                    if (apiPurchaseOrderBeanApiResp == null) {
                        LogUtils.d("");
                        loadingLiveData.setValue(true);
                        return;
                    }

                    if (apiPurchaseOrderBeanApiResp.isOk() && apiPurchaseOrderBeanApiResp.getData() != null) {
                        ApiPurchaseOrderBean orderBean = apiPurchaseOrderBeanApiResp.getData();
                        // The order is reported and mapped to priceId before the branch, so
                        // refreshWebPayStatus can later match orders from both paths.
                        ServerManager.getOrderReporter().reportOrder(orderBean.getOrderId());
                        orderProductMap.put(orderBean.getOrderId(), priceId);
                        // The productId argument picks the field: "3" sets googleOrderId and
                        // anything else sets walletOrderId, leaving the other field unchanged.
                        if ("3".equals(productId)) {
                            googleOrderId = orderBean.getOrderId();
                            ServerManager.logInfo("goWalletOrder google orderId --> " + googleOrderId);
                        } else {
                            walletOrderId = orderBean.getOrderId();
                            LogUtils.d("goWalletOrder orderId --> " + walletOrderId);
                        }
                        //默认直接支付模式
                        if (directPay) {
                            //记录当前订单信息
                            this.recordOrder();
                        } else {
                            //跳转到充值中心，拼接好参数后传递
                            if (TextUtils.isEmpty(cashierBaseUrl)) {
                                // The default is stored in the field, so later cashier orders
                                // reuse it.
                                cashierBaseUrl = "https://pay.topup.example/#/";
                            }
                            // productName is taken from this reply only on the cashier path.
                            productName = orderBean.getProductName();
                            StringBuilder urlBuilder = new StringBuilder();
                            // A cashier URL supplied by the server is used as it is; otherwise the
                            // query string is assembled here from the order fields, the session
                            // token and channel data.
                            if (orderBean.getCashierUrl() == null) {
                                urlBuilder.append(cashierBaseUrl)
                                        .append("?appId=").append(orderBean.getAppId())
                                        .append("&uid=").append(orderBean.getUid())
                                        .append("&token=").append(token)
                                        .append("&priceId=").append(orderBean.getPriceId())
                                        .append("&productId=").append(orderBean.getProductId())
                                        .append("&productName=").append(oo0o0Oo_2.OooO(orderBean.getProductName()))
                                        .append("&cpOrderId=").append(walletOrderId)
                                        .append("&pltType=").append(orderBean.getPltType())
                                        .append("&amount=").append(orderBean.getPayAmount());

                                // Currency is left out when the productId argument is "11".
                                if (!productId.equals("11")) {
                                    urlBuilder.append("&currency=").append(orderBean.getCurrency());
                                }

                                urlBuilder.append("&ismobile=")
                                        .append(true);

                                String currentCountryCode = RegionHelper.RegionCodeHelper.getRegionCode(com.blankj.utilcode.util.OooO00o_2.Oooo());

                                //加入支付子渠道
                                urlBuilder.append("&pltMainChannel=").append(AppConfig.getInstance().getMainChannel())
                                        .append("&pltSubChannel=").append(AppConfig.getInstance().getSubChannel())
                                        .append("&regionCode=").append(currentCountryCode);
                            } else {
                                urlBuilder.append(orderBean.getCashierUrl());
                            }
                            // Only the exact "&token=" followed by the token is masked, which
                            // hides the token in a URL assembled here.
                            ServerManager.Companion.log("url: " + urlBuilder.toString().replace("&token=" + token, "&token=***"));
                            // With no callback, the URL opens in a web page titled with the
                            // recharge string; with one, the caller gets the URL and the order id
                            // instead.
                            if (webPayFunc == null) {
                                LauncherArouterHelper.launchWeb(o00OO00O.OooO0Oo(R.string.recharge),
                                        urlBuilder.toString());
                            } else {
                                webPayFunc.invoke(urlBuilder.toString(), orderBean.getOrderId());
                            }
                            // Loading ends at once on the cashier path; on the direct path
                            // recordOrder sets the flag only when it fails.
                            loadingLiveData.setValue(true);
                        }
                    } else {
                        // A reply that is not OK or has no data shows the server message.
                        loadingLiveData.setValue(true);
                        ToastHelper.showShortError(apiPurchaseOrderBeanApiResp.msg);
                    }
                }, throwable -> {
                    loadingLiveData.setValue(true);
                    if (throwable != null) {
                        ToastHelper.showShortError(throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches the balance for the session user; when b is false, the loading flag is left alone on
     * every path.
     */
    @SuppressLint("CheckResult")
    public void refreshBalance(boolean b) {
        if (getMModel() == null) {
            if (b) {
                loadingLiveData.setValue(true);
            }
            return;
        }
        getMModel()
                .getBalance(UserSession.getInstance().getUid(), UserSession.getInstance().getToken())
                .o00ooo00(
                        apiMyBalanceBeanApiResp -> {
                            if (b) {
                                loadingLiveData.setValue(true);
                            }
                            if (apiMyBalanceBeanApiResp != null && apiMyBalanceBeanApiResp.isOk() && apiMyBalanceBeanApiResp.getData() != null) {
                                if (apiMyBalanceBeanApiResp.getData() != null) {
                                    // On an OK reply, the account manager gets the converted
                                    // balance, observers get the bean itself, and the wallet
                                    // manager gets the usable diamond count and the transfer
                                    // limit.
                                    ServerManager.getAccountManager().updateAccountBalance(
                                            apiMyBalanceBeanApiResp.getData().convertMyBlance()
                                    );
                                }
                                balanceLiveData.setValue(apiMyBalanceBeanApiResp.getData());
                                ServerManager.getWalletManager().updateBalance(apiMyBalanceBeanApiResp.getData().getUsableDiamond());
                                ServerManager.getWalletManager().updateTransferLimit(apiMyBalanceBeanApiResp.getData().getTransferLimitCent());
                            } else {
                                // Otherwise, if a legacy token handler is configured and the reply
                                // code equals its invalid-token code, its re-sign function is
                                // called with null; other failures are dropped.
                                LegacyTokenHandler legacyTokenHandler = LegacyApiConfig.LegacyApiConfigHolder.getTokenHandler();
                                //限制处理token超时
                                if (legacyTokenHandler != null && apiMyBalanceBeanApiResp.code == legacyTokenHandler.getInvalidTokenCode()) {
                                    Function1<String, Unit> reSignFunc = legacyTokenHandler.getReSignFunc();
                                    if (reSignFunc != null) {
                                        reSignFunc.invoke(null);
                                        ServerManager.logInfo("legacy balance api not handle token invalid!");
                                    }
                                }
                            }
                        }, throwable -> {
                            if (b) {
                                loadingLiveData.setValue(true);
                            }
                        });
    }

    /**
     * Stores a local history entry for a purchase token unless one already exists, so calling it
     * twice for the same purchase inserts one entry; it runs through RxObservable on the main
     * scheduler.
     */
    @SuppressLint("CheckResult")
    public void savePayHistory(Purchase purchase) {
        LogUtils.d(" ------------- savePayHistory start ------------- ");
        RxObservable.just("")
                .observeOn(MainSchedulerProvider.scheduler())
                .subscribe(data -> {
                    LogUtils.d(" ---- savePayHistory getMModel -> " + getMModel());
                    if (getMModel() != null) {
                        PayHistoryEntity entity = getMModel().queryPurchaseHistory(purchase.getPurchaseToken());
                        LogUtils.d(" ---- savePayHistory queryPurchaseHistory historyEntity -> " + entity);
                        if (entity == null) {
                            // The entry takes the purchase's first SKU plus the current
                            // productTitle and googleOrderId, so it has to run before
                            // resetOrderState clears them.
                            PayHistoryEntity historyEntity = new PayHistoryEntity(
                                    purchase.getPurchaseToken(),
                                    UserSession.getInstance().getUid(),
                                    purchase.getSkus().get(0),
                                    productTitle,
                                    googleOrderId,
                                    false,
                                    0
                            );
                            getMModel().insertHistory(historyEntity);
                            LogUtils.d(" ---- savePayHistory insertHistory entity -> " + historyEntity);
                        }
                    }
                });
    }

    /**
     * Reports a consumed purchase to the server and calls itself after each failed or unconfirmed
     * reply. A retryCount of 1 to 5 sends a request, so there are at most five requests; at 6 the
     * count resets to 1, loading ends and the purchase is published with CONSUME_NOTIFY_TYPE.
     */
    @SuppressLint("CheckResult")
    public void retryConsumeNotify(Purchase purchase) {
        LogUtils.d("---- sendNotifyComsumeSucceed start reportRetry ----------" + retryCount);
        if (getMModel() == null) {
            return;
        }
        // Trace: starting at 1, five failures raise the count to 6, and the sixth call takes this
        // branch without sending a request.
        if (retryCount > 5) {
            retryCount = 1;
            loadingLiveData.setValue(true);
            purchaseRetryLiveData.setValue(new Pair<>(purchase, CONSUME_NOTIFY_TYPE));
        } else {
            LogUtils.d("---- sendNotifyPaySucceed network request ----------");
            getMModel()
                    .notifyGooglePay(buildNotifyParams(purchase.getPurchaseToken(), purchase.getSkus().get(0)))
                    .o00ooo00(apiGoogleNotifyBeanApiResp -> {
                        LogUtils.d("---- sendNotifyComsumeSucceed return  ---------> " + apiGoogleNotifyBeanApiResp);
                        if (apiGoogleNotifyBeanApiResp != null && apiGoogleNotifyBeanApiResp.getData() != null && apiGoogleNotifyBeanApiResp.isOk()) {
                            loadingLiveData.setValue(true);
                            LogUtils.d("---- sendNotifyComsumeSucceed return  data  ---------> " + apiGoogleNotifyBeanApiResp.getData().toString());
                            // consumptionState 1 counts as done; any other state in an OK reply
                            // counts as a failure and retries.
                            if (apiGoogleNotifyBeanApiResp.getData().consumptionState == 1) {//处理成功
                                retryCount = 1;
                                String token = apiGoogleNotifyBeanApiResp.getData().token;
                                // The token in the reply is preferred for deleting history; an
                                // empty one falls back to the purchase's own token.
                                deletePayHistory(TextUtils.isEmpty(token) ? purchase.getPurchaseToken() : token);
                                ToastHelper.showShortErrorRes(com.ld.pay.R.string.pay_success);
                                // Only the first success for a token is reported, and the token is
                                // added to the list after the report.
                                if (consumedTokens != null && !consumedTokens.contains(purchase.getPurchaseToken())) {
                                    ReportHelper.reportPurchase("purchase", Double.valueOf(String.valueOf(amount)) / 100, purchase, googleOrderId);
                                    consumedTokens.add(purchase.getPurchaseToken());
                                }
                                purchaseConsumedLiveData.setValue(true);
                            } else {
                                retryCount++;
                                retryConsumeNotify(purchase);
                            }
                        } else {//通知失败，后续处理
                            // A null reply, a reply without data or one that is not OK all count
                            // as failures and retry.
                            retryCount++;
                            retryConsumeNotify(purchase);
                            LogUtils.d("---- sendNotifyComsumeSucceed return  null ---------> ");
                            if (apiGoogleNotifyBeanApiResp != null) {
                                LogUtils.d("------------ sendNotifyComsumeSucceed succeed return fail msg ---> " + apiGoogleNotifyBeanApiResp.msg);
                            }
                        }
                    }, throwable -> {
                        LogUtils.d("---- sendNotifyComsumeSucceed return  --> fail ");
                        if (throwable != null) {
                            LogUtils.d("---- sendNotifyComsumeSucceed return  --> fail " + throwable.getMessage());
                        }
                        retryCount++;
                        retryConsumeNotify(purchase);
                    });
        }
    }

    /**
     * Reports a completed payment with the same five-request limit and shared retryCount as
     * retryConsumeNotify, tagging a give-up with PAY_NOTIFY_TYPE. An OK reply resets the counter
     * and asks payHelper to consume the purchase.
     */
    @SuppressLint("CheckResult")
    public void retryPayNotify(Purchase purchase) {
        LogUtils.d("------------ sendNotifyPaySucceed start reportRetry ---------------> " + retryCount);
        if (getMModel() == null) {
            return;
        }
        if (retryCount > 5) {
            retryCount = 1;
            loadingLiveData.setValue(true);
            purchaseRetryLiveData.setValue(new Pair<>(purchase, PAY_NOTIFY_TYPE));
        } else {
            LogUtils.d("---- sendNotifyPaySucceed network request ----------");
            getMModel()
                    .notifyGooglePay(buildNotifyParams(purchase.getPurchaseToken(), purchase.getSkus().get(0)))
                    .o00ooo00(apiGoogleNotifyBeanApiResp -> {
                        // A null reply and an error both retry; a non-null reply that is not OK is
                        // only logged, and the chain stops there without touching the loading
                        // flag.
                        if (apiGoogleNotifyBeanApiResp == null) {
                            LogUtils.d("------------ sendNotifyPaySucceed succeed return result null --- ");
                            retryCount++;
                            retryPayNotify(purchase);
                        } else {
                            if (apiGoogleNotifyBeanApiResp.getData() != null) {
                                LogUtils.d("------------ sendNotifyPaySucceed succeed return data ---> " + apiGoogleNotifyBeanApiResp.getData().toString());
                            }
                            // Success here depends only on isOk, while the consume notify also
                            // needs data and a consumption state of 1.
                            if (apiGoogleNotifyBeanApiResp.isOk()) {
                                retryCount = 1;
                                if (payHelper != null) {
                                    payHelper.consumePurchase(purchase);
                                }
                            } else {
                                LogUtils.d("------------ sendNotifyPaySucceed succeed return fail msg ---> " + apiGoogleNotifyBeanApiResp.msg);
                            }
                        }
                    }, throwable -> {
                        LogUtils.d("sendNotifyPaySucceed return fail ----- ");
                        if (throwable != null) {
                            LogUtils.d("sendNotifyPaySucceed return fail -> " + throwable.getMessage());
                        }
                        retryCount++;
                        retryPayNotify(purchase);
                    });
        }
    }

    /**
     * Registers the productId field and googleOrderId with the server as a type "3" order, then
     * starts the Google Play purchase through payHelper.
     */
    @SuppressLint("CheckResult")
    public void recordOrder() {
        if (getMModel() == null) {
            loadingLiveData.setValue(true);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");
        params.put("uid", UserSession.getInstance().getUid());
        // submitOrder sets googleOrderId only when its productId argument is "3"; otherwise the
        // earlier value, or an empty string after resetOrderState, is sent.
        params.put("productId", productId);
        params.put("cpOrderId", googleOrderId);
        params.put("pltType", "3");

        LogUtils.d("serverRecordOrderInfo --> " + params);
        getMModel()
                .recordOrderInfo(params)
                .o00OoOOo(IoSchedulerProvider.scheduler())
                .o00ooo00(apiResp -> {
                    if (apiResp == null) {
                        loadingLiveData.setValue(true);
                        return;
                    }
                    if (apiResp.isOk()) {
                        LogUtils.d("serverRecordOrderInfo succed ldOrderId --> " + googleOrderId);
                        if (payHelper != null) {
                            payHelper.launchPurchase(productId);
                        }
                    } else {
                        LogUtils.d("serverRecordOrderInfo failed msg --> " + apiResp.msg);
                        loadingLiveData.setValue(true);
                        ToastHelper.showShortError(apiResp.msg);
                    }
                }, throwable -> {
                    loadingLiveData.setValue(true);
                    if (throwable != null) {
                        LogUtils.d("serverRecordOrderInfo error  --> " + throwable.getMessage());
                        ToastHelper.showShortError(throwable.getMessage());
                    }
                });
    }

    /**
     * Clears the per-order fields; directPay, cashierBaseUrl, productName, retryCount,
     * orderProductMap and consumedTokens keep their values.
     */
    public void resetOrderState() {
        amount = 0f;
        productId = "";
        productTitle = "";
        extra = "";
        walletOrderId = "";
        googleOrderId = "";
    }

    /**
     * Clearing consumedTokens means the once-per-token report guard lasts only as long as this
     * ViewModel.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        if (consumedTokens != null)
            consumedTokens.clear();
    }

    // 开始支付
    public void startPay(String pltType, String priceId, String payChannelName, int pltType2, int payActionType, String mainChannel, String SubChannel, String inAppPurchaseType) {
        // Requests a pay order, sets the purchase type and channel name passed in here on the
        // returned OrderData, publishes it and reports its id as a string.
        getMModel().startPay(UserSession.getInstance().getUid(),
                        UserSession.getInstance().getToken(),
                        pltType,
                        priceId,
                        payChannelName,
                        pltType2,
                        payActionType,
                        mainChannel,
                        SubChannel)
                .o00oooOO(MainSchedulerProvider.scheduler())
                .o00OoOOo(IoSchedulerProvider.scheduler())
                .o00ooo00(apiOrderDataApiResp -> {
                            // An empty data field here would throw inside the consumer and so
                            // reach the error handler, which logs it and ends the loading state.
                            apiOrderDataApiResp.getData().setInAppPurchaseType(inAppPurchaseType);
                            apiOrderDataApiResp.getData().setPayChannelName(payChannelName);
                            // postValue hands the update to the main thread, so it works whichever
                            // thread runs this handler.
                            orderLiveData.postValue(apiOrderDataApiResp.getData());
                            ServerManager.getOrderReporter().reportOrder(String.valueOf(apiOrderDataApiResp.getData().getOrderId()));
                        },
                        throwable -> {
                            Log.e("TopupViewModel", "startPay onError : " + throwable);
                            loadingLiveData.setValue(true);
                        });
    }

    /**
     * Declared after startPay but set up at construction like the other fields, so it exists
     * before any call.
     */
    public MutableLiveData<OrderData> orderLiveData = new MutableLiveData<>();


    /**
     * 获取国家和金额，country大于0时通过channelAmountLiveData返回，否则通过countryAmountLiveData返回
     *
     * @param country
     */
    @Nullable
    public Disposable loadCountryAmounts(int country) {
        // Returns null without a model; otherwise the returned Disposable lets the caller cancel
        // the request.
        if (getMModel() == null) {
            return null;
        }
        return getMModel().getCountryAmounts(UserSession.getInstance().getUid(), UserSession.getInstance().getToken(), country, "WALLET")
                .o00oooOO(MainSchedulerProvider.scheduler())
                .o00OoOOo(IoSchedulerProvider.scheduler())
                .o00ooo00(new Consumer<Result<List<CountryAmountData>>>() {
                    @Override
                    public void accept(Result<List<CountryAmountData>> result) {
                        // Errors are only logged, so neither LiveData changes when the request
                        // fails.
                        if (country > 0) {
                            channelAmountLiveData.postValue(new Pair<>(country, result.data));
                        } else {
                            countryAmountLiveData.postValue(result.data);
                        }
                    }
                }, throwable -> Log.d("TopupViewModel", "throwable " + throwable));
    }


    /**
     * Replaces the card list inside the shared StoreState and sets the same object again, which
     * notifies observers even though the reference is unchanged; setValue needs the main thread.
     */
    @MainThread
    public void updateCards(List<CardRsp> list) {
        StoreState shopState = storeStateLiveData.getValue();
        // The state starts non-null from its field initialiser, so this check skips only if
        // something has set it to null.
        if (shopState != null) {
            shopState.setCards(list);
            storeStateLiveData.setValue(shopState);
        }
    }

    /**
     * Same pattern as updateCards, applied to the show flag.
     */
    @MainThread
    public void updateShowFlag(boolean showFlag) {
        StoreState shopState = storeStateLiveData.getValue();
        if (shopState != null) {
            shopState.setShowFlag(showFlag);
            storeStateLiveData.setValue(shopState);
        }
    }

    /**
     * Same pattern for the amount; this BigDecimal lives in StoreState, apart from the float
     * amount field and from amountDue.
     */
    @MainThread
    public void updateAmount(BigDecimal curAmount) {
        StoreState shopState = storeStateLiveData.getValue();
        if (shopState != null) {
            shopState.setAmount(curAmount);
            storeStateLiveData.setValue(shopState);
        }
    }
}
