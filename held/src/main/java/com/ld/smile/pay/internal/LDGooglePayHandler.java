/*
 * Connects the app's pay-handler interface to Google Play Billing by handing every billing
 * operation to one static BillingManager that all instances share. The init method builds that
 * manager once, wires it to this instance's PayListenerBroadcaster and starts a connection. Each
 * later query, repair, in-app-message or pay call runs its own checks, asks the manager to connect
 * again and then passes the request on. Query requests pass through an adapter callback that turns
 * the BillingResult into an LDCallback done(value, error) pair. Failures found before the manager
 * is reached are posted to the main thread. Events raised by the manager reach the broadcaster,
 * which sends purchase-lifecycle events to a PayRecorder and sends connection, purchase-update and
 * launch-flow events to a static listener list.
 */
package com.ld.smile.pay.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.ld.smile.internal.LDCallback;
import com.ld.smile.internal.LDException;
import com.ld.smile.internal.LDValidate;
import com.ld.smile.pay.LDNotifyInfo;
import com.ld.smile.pay.LDPayCallback;
import com.ld.smile.pay.LDPayInfo;
import com.ld.smile.pay.LDPayListener;
import com.ld.smile.pay.LDSaveInfo;
import com.ld.smile.pay.ProductType;
import com.ld.smile.pay.cache.IPayHandler;
import com.ld.smile.pay.record.PayRecorder;
import com.ld.smile.pay.validate.ParamValidator;
import com.ld.smile.util.LDLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every field except listenerDispatcher is static. Because init's body runs only once across all
 * instances, only the broadcaster of the instance whose init ran first receives BillingManager
 * events.
 */
public class LDGooglePayHandler implements IPayHandler {

    /**
     * Returns the shared manager, which stays null until the first init call has run, so callers
     * such as ConnectionCallback must check for null.
     */
    public static BillingManager getBillingManager() {
        return billingManager;
    }

    /**
     * Set by the first init call and never cleared in this class. Every operation except
     * repairOrderList refuses to run while it is false.
     */
    private final static AtomicBoolean initialized = new AtomicBoolean(false);
    /// /////////////////////////////////////////// 回调监听
    private static final CopyOnWriteArrayList<LDPayListener> listeners = new CopyOnWriteArrayList<>();
    /// /////////////////////////////////////////// 回调监听
    public static CopyOnWriteArrayList getListeners() {
        // Returns the live static list rather than a copy, with a raw type; the broadcaster casts
        // it back to CopyOnWriteArrayList<LDPayListener>. Copy-on-write means each dispatch loop
        // iterates a snapshot, so adding or removing a listener mid-dispatch takes effect from the
        // next event.
        return listeners;
    }

    /**
     * Early-failure callbacks are posted through this main-looper Handler, so they run on the main
     * thread after the calling method has already returned, never synchronously inside it.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Assigned only inside init's once-only block; release in onDestroy(owner) does not null it.
     */
    private static BillingManager billingManager;

    /**
     * Each instance builds one, but only the broadcaster passed to BillingManager in init ever
     * receives events.
     */
    private final PayListenerBroadcaster listenerDispatcher = new PayListenerBroadcaster();

    @Override
    public void init(@NonNull Context context, @Nullable LDCallback<Boolean> callback) {
        // getAndSet lets exactly one call, across all instances and threads, run the setup. Later
        // calls only log, and their callback is never invoked, so a caller must not wait on it for
        // a second init.
        if (!initialized.getAndSet(true)) {
            LDLog.e("LDGooglePayHandler -> start init...");
            if (null == billingManager) {
                //单例
                billingManager = new BillingManager(listenerDispatcher);
            }
            // The manager gets the context before connect; the ConnectionCallback wraps the
            // caller's callback so it receives done(true, null) on success or done(false, ex) on
            // failure once the connection result arrives.
            billingManager.initialize(context);
            billingManager.connect(new ConnectionCallback(callback));
        } else {
            LDLog.e("LDGooglePayHandler -> INITIALIZED...");
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStart(LifecycleOwner owner) {
        IPayHandler.super.onStart(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        IPayHandler.super.onResume(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        IPayHandler.super.onPause(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        IPayHandler.super.onStop(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Called for lifecycles registered in startPay; it releases the shared manager but leaves
        // the initialized flag set.
        if (null != billingManager) {
            billingManager.release();
        }

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Handles a connection result: on success it first notifies the manager through
     * onBillingConnected, then reports to the optional callback. Each operation's connect-first
     * step uses the no-argument constructor, where only the onBillingConnected side effect
     * matters.
     */
    public static final class ConnectionCallback implements LDPayListener{
        @Nullable
        private LDCallback<Boolean> callback;
        public ConnectionCallback(@Nullable LDCallback<Boolean> callback) {
            this.callback = callback;
        }
        public ConnectionCallback() {
        }

        @Override
        final public void onConnection(@Nullable LDException ex) {
            // onBillingConnected is skipped on failure and while the shared manager is still null.
            if (ex == null && getBillingManager() != null) {
                getBillingManager().onBillingConnected();
            }
            if (callback != null) {
                if (ex == null) {
                    callback.done(true, null);
                } else {
                    callback.done(false, ex);
                }
            }
        }
    }

    @Override
    public void queryProductDetails(@NonNull ProductType productType, @NonNull List<String> productIds, @Nullable LDCallback<List<ProductDetails>> callback) {
        // When the availability check fails, the method returns at once and goes no further.
        if (!LDValidate.checkGoogleAvailable(callback)) {
            return;
        }
        if (!initialized.get()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.done(null, new LDException("please call LDGooglePay.init(context) method first(2)"));
                    }
                }
            });
            LDLog.e("LDGooglePayHandler -> queryProductDetails：请先初始化SDK");
            return;
        }
        //先连接
        billingManager.connect(new ConnectionCallback());

        // The query is issued right after the unnumbered connect call above, without waiting for
        // its result. The product type must pass isSupported, and the first entry of
        // getFeatureSupports() must be true; if either check fails, the callback gets error code
        // -15 on the main thread.
        if (billingManager.isSupported(productType)) {
            // getFeatureSupports().getFirst() is cast to Boolean, so a non-Boolean first entry
            // throws ClassCastException here.
            if (!(Boolean) billingManager.getFeatureSupports().getFirst()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.done(null, new LDException(-15, "your devices does not support PRODUCT_DETAILS"));
                        }
                    }
                });
                return;
            }
            // The adapter receives the result from the manager and calls the caller's callback
            // directly, without posting to mainHandler.
            billingManager.queryProductDetails(productType,productIds, new QueryProductDetailsCallback(callback));
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.done(null, new LDException(-15, "your devices does not support SUBSCRIPTIONS"));
                    }
                }
            });
            return;
        }
    }

    //查询商品详情的回调
    public static final class QueryProductDetailsCallback implements BillingCallback {

        @Nullable
        private final LDCallback<List<ProductDetails>> callback;

        public QueryProductDetailsCallback(@Nullable LDCallback<List<ProductDetails>> callback) {
            this.callback = callback;
        }

        @Override
        final public void onProductDetailsResult(@NonNull BillingResult billingResult, @NonNull ProductType productType, @NonNull List<ProductDetails> productDetails) {
            // A response code of OK passes the list through. Any other code gives a null value and
            // an LDException whose message embeds the BillingResult's string form.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (callback != null) {
                    callback.done(productDetails, null);
                }
            } else {
                if (callback != null) {
                    callback.done(null, new LDException("queryProductDetails fail: " + billingResult));
                }
            }
        }
    }


    /**
     * 查询商品详情（SkuDetails）
     */
    @Override
    public void querySkuDetails(@NonNull ProductType productType, @NonNull List<String> productIds, @Nullable LDCallback<List<SkuDetails>> callback) {
        if (!LDValidate.checkGoogleAvailable(callback)) {
            return;
        }
        //没有初始化
        if (!initialized.get()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.done(null, new LDException("please call LDGooglePay.init(context) method first(1)"));
                    }
                }
            });

            LDLog.e("LDGooglePayHandler -> querySkuDetails：请先初始化SDK");
            return;
        }
        //先连接
        billingManager.connect(new ConnectionCallback());

        // Unlike queryProductDetails, this path checks only isSupported and not the
        // feature-support entry before querying.
        if (billingManager.isSupported(productType)) {
            billingManager.querySkuDetails(productType, productIds, new QuerySkuDetailsCallback(callback));
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.done(null, new LDException(-15, "your devices does not support SUBSCRIPTIONS "));
                    }
                }
            });
            return;
        }

    }

    public static final class QuerySkuDetailsCallback implements BillingCallback {

        @Nullable
        private final LDCallback<List<SkuDetails>> callback;

        public QuerySkuDetailsCallback(@Nullable LDCallback<List<SkuDetails>> callback) {
            this.callback = callback;
        }

        @Override
        public final void onSkuDetailsResult(@NonNull BillingResult result, @NonNull com.ld.smile.pay.ProductType productType, @Nullable List<SkuDetails> list) {
            // A response code of OK hands over the list as given, which may be null. Any other
            // code reports the BillingResult inside an LDException.
            if (result.getResponseCode() == BillingResponseCode.OK) {
                if (callback != null) {
                    callback.done(list, null);
                }
            } else {
                if (callback != null) {
                    callback.done(null, new LDException("querySkuDetails fail：" + result));
                }
            }
        }
    }



    @Override
    public void queryPurchasesAsync(@NonNull ProductType productType, @Nullable LDCallback<List<Purchase>> callback) {

        if (!LDValidate.checkGoogleAvailable(callback)) {
            return;
        }
        //没有初始化
        if (!initialized.get()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.done(null, new LDException("please call LDGooglePay.init(context) method first(3)"));
                    }
                }
            });

            LDLog.e("LDGooglePayHandler -> queryPurchasesAsync：请先初始化SDK");
            return;
        }
        //先连接
        billingManager.connect(new ConnectionCallback());

        // There is no product-type support check here; the purchase query goes straight to the
        // manager after connecting.
        billingManager.queryPurchases(productType, new QueryPurchasesCallback(callback));
    }

    public static final class QueryPurchasesCallback implements BillingCallback {

        @Nullable
        private final LDCallback<List<Purchase>> callback;

        public QueryPurchasesCallback(@Nullable LDCallback<List<Purchase>> callback) {
            this.callback = callback;
        }

        @Override
        final public void onPurchasesResult(@NonNull BillingResult result, ProductType productType, @NonNull List<Purchase> list) {
            // Same mapping as the other adapters: OK yields the list, and any other response code
            // yields null plus an LDException holding the result text.
            if (result.getResponseCode() == BillingResponseCode.OK) {
                if (callback != null) {
                    callback.done(list, null);
                }
            } else {
                if (callback != null) {
                    callback.done(null, new LDException("queryPurchasesAsync fail : " + result));
                }
            }
        }
    }

    @Override
    public void queryPurchaseHistoryAsync(@NonNull ProductType productType, @Nullable LDCallback<List<PurchaseHistoryRecord>> callback) {

        if (!LDValidate.checkGoogleAvailable(callback)) {
            return;
        }
        //没有初始化
        if (!initialized.get()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.done(null, new LDException("please call LDGooglePay.init(context) method first(4)"));
                    }
                }
            });

            LDLog.e("LDGooglePayHandler -> queryPurchaseHistoryAsync：请先初始化SDK");
            return;
        }
        //先连接
        billingManager.connect(new ConnectionCallback());


        // Reuses the manager's queryPurchases entry point, with QueryPurchaseHistoryCallback as
        // the receiver.
        billingManager.queryPurchases(productType, new QueryPurchaseHistoryCallback(callback));
    }

    public static final class QueryPurchaseHistoryCallback implements BillingCallback {

        @Nullable
        private final LDCallback<List<PurchaseHistoryRecord>> callback;

        public QueryPurchaseHistoryCallback(@Nullable LDCallback<List<PurchaseHistoryRecord>> callback) {
            this.callback = callback;
        }

        @Override
        final public void onPurchaseHistoryResult(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {

            // OK passes the possibly null record list through; any other response code becomes an
            // LDException.
            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                if (callback != null) {
                    callback.done(list, null);
                }
            } else {
                if (callback != null) {
                    callback.done(null, new LDException("queryPurchaseHistoryAsync fail : " + billingResult));
                }
            }
        }
    }

    @Override
    public void repairOrder(@NonNull String userId, @NonNull ProductType productType, @Nullable LDCallback<Boolean> callback, @Nullable String orderId) {

        if (!LDValidate.checkGoogleAvailable(callback)) {
            return;
        }
        // userId is validated before the init check, so a missing userId is reported even when the
        // SDK is not initialized.
        if (!LDValidate.notNullOrEmpty(userId, "userId", callback)) {
            return;
        }

        //没有初始化
        if (!initialized.get()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.done(null, new LDException("please call LDGooglePay.init(context) method first(5)"));
                    }
                }
            });

            LDLog.e("LDGooglePayHandler -> repairOrder：请先初始化SDK");
            return;
        }
        //先连接
        billingManager.connect(new ConnectionCallback());

        // The caller's callback goes to the manager unwrapped, so how it is completed is decided
        // entirely by BillingManager.
        billingManager.repairOrder(userId, productType, callback, orderId);

    }

    @Override
    public void repairOrder(@NonNull String userId, @NonNull ProductType productType, @Nullable LDCallback<Boolean> callback) {
        // Delegates with a null orderId, so the full availability, userId and init checks still
        // apply.
        repairOrder(userId, productType, callback, null);
    }


    @Override
    public void repairOrderList(@NonNull String userId, @NonNull ProductType productType, @Nullable List<Purchase> list, @Nullable LDCallback<Boolean> callback, @Nullable String orderString) {
        // Only parameter checks run here. There is no availability or init check, and the call
        // goes to a static BillingManager method, so it does not use the shared instance.
        if (!ParamValidator.checkNotEmpty(userId, "userId", callback)) {
            return;
        }

        if (!ParamValidator.checkNotNull(list, "list", callback)) {
            return;
        }

        BillingManager.repairOrderList(userId, productType, list, callback, orderString);
    }


    @Override
    public void showInAppMessage(@NonNull Activity activity, @Nullable LDCallback<String> callback) {
        if (!LDValidate.checkGoogleAvailable(callback)) {
            return;
        }
        //没有初始化
        if (!initialized.get()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.done(null, new LDException("please call LDGooglePay.init(context) method first(6)"));
                    }
                }
            });

            LDLog.e("LDGooglePayHandler -> showInAppMessage：请先初始化SDK");
            return;
        }
        if (!LDValidate.checkGoogleAvailable(callback)) {
            return;
        }
        //先连接
        billingManager.connect(new ConnectionCallback());

        // The result comes back through ShowInAppMessageCallback, which maps the flow code to a
        // token or an error.
        billingManager.showInAppMessage(activity, new ShowInAppMessageCallback(callback));

    }

    /**
     * Converts an in-app message result: code 0 reports an LDException in the error slot with a
     * null value, and code 1 passes the purchase token as the value. For any other code the
     * callback is never called.
     */
    public static final class ShowInAppMessageCallback implements BillingCallback {
        @Nullable
        private final LDCallback<String> callback;

        public ShowInAppMessageCallback(@Nullable LDCallback<String> callback) {
            this.callback = callback;
        }
        /**
         * The codes to indicate the flow by which the user has exited the In-App Message.
         */
        private static @interface FlowResponseCode {
            /**
             * The message flow has been shown and finished.
             * There is no action needed from developers.
             */
            int MESSAGE_FLOW_SHOWN_AND_FINISHED = 0;
            /**
             * The message flow returned a purchase token, which is passed on to the callback.
             */
            int MESSAGE_FLOW_SHOW_PURCHASE_HISTORY = 1;
        }
        @Override
        final public void onInAppMessageResult(@NonNull InAppMessageResult inAppMessageResult) {
            if (inAppMessageResult.getResponseCode() == FlowResponseCode.MESSAGE_FLOW_SHOWN_AND_FINISHED) {
                if (callback != null) {
                    callback.done(null, new LDException("The flow has finished and there is no action needed from developers."));
                }
            } else if (inAppMessageResult.getResponseCode() == FlowResponseCode.MESSAGE_FLOW_SHOW_PURCHASE_HISTORY) {
                if (callback != null) {
                    callback.done(inAppMessageResult.getPurchaseToken(), null);
                }
            }
        }
    }

    @Override
    public void startPay(@NonNull ComponentActivity activity, @NonNull LDPayInfo payInfo, @NonNull LDPayCallback payCallback) {
        // The observer is added before any validation, so even a rejected call ties this handler
        // to the activity, and that activity's destruction releases the shared manager through
        // onDestroy(owner). The lifecycle registry ignores a second addObserver call with the same
        // observer, so repeated calls register it only once.
        activity.getLifecycle().addObserver(this);
        // Checks run in this order: activity, userId, productId, orderId. The first failure ends
        // the call, and the validators take payCallback.
        if (!ParamValidator.checkActivity(activity, payCallback)) {
            return;
        }
        if (!ParamValidator.checkNotEmpty(payInfo.getUserId(), "userId", payCallback)) {
            return;
        }
        if (!ParamValidator.checkNotEmpty(payInfo.getProductId(), "productId", payCallback)) {
            return;
        }
        if (!ParamValidator.checkNotEmpty(payInfo.getOrderId(), "orderId", payCallback)) {
            return;
        }
        //没有初始化
        if (!initialized.get()) {
            // Unlike the query methods, the error goes through payCallback.onError, with no null
            // check because payCallback is declared non-null. If initialization succeeded, the
            // method connects and then hands activity, payInfo and payCallback to the manager.
            LDLog.e("LDGooglePayHandler -> startPay：请先初始化SDK");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    payCallback.onError(new LDException("please call LDGooglePay.init(context) method first(0)"));
                }
            });

            return;
        }
        //先连接
        billingManager.connect(new ConnectionCallback());
        /**
         * 支付
         */
        billingManager.startPay(activity, payInfo, payCallback);
    }


    ////////////////////////////////////// PayListener 多回调的情况
    public static void addListener(@NonNull LDPayListener listener) {
        // Duplicates, judged by equals, are skipped. Because the list is static, a listener stays
        // registered across handler instances until removeListener is called.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(@NonNull LDPayListener listener) {
        // Removing a listener that was never added leaves the list unchanged.
        listeners.remove(listener);
    }

    /**
     * Splits manager events into two groups. Pay errors, purchases, consumption, saved info and
     * consume-or-acknowledge results go only to the PayRecorder, while connection, disconnection,
     * purchase updates and billing-flow launches go to every registered listener in list order and
     * are then logged. The private constructor means only this class can create one.
     */
    public static final class PayListenerBroadcaster implements BillingCallback {
        /**
         * Each broadcaster owns its own recorder, and it is the only receiver of the five
         * record-type events.
         */
        private final PayRecorder recorder = new PayRecorder();

        private PayListenerBroadcaster() {
        }

        @Override
        public final void onPayError(@NonNull LDPayInfo info, @Nullable LDException ex) {
            recorder.onPayError(info, ex);
        }

        @Override
        public final void onPurchase(@Nullable LDPayInfo info, @Nullable Purchase purchase, @Nullable LDException ex) {
            recorder.onPurchase(info, purchase, ex);
        }

        @Override
        public final void onPurchaseConsumed(@NonNull LDPayInfo info, @NonNull Purchase purchase, @Nullable LDNotifyInfo notifyInfo, @Nullable LDException ex) {
            recorder.onPurchaseConsumed(info, purchase, notifyInfo, ex);
        }

        @Override
        public final void onSaveInfo(@NonNull LDSaveInfo saveInfo) {
            recorder.onSaveInfo(saveInfo);
        }

        @Override
        public final void onConsumeOrAcknowledge(@NonNull LDSaveInfo saveInfo, @Nullable LDNotifyInfo notifyInfo, @Nullable LDException ex) {
            recorder.onConsumeOrAcknowledge(saveInfo, notifyInfo, ex);
        }

        ///////////////////////////// 维护 listeners 回调
        @Override
        public final void onConnection(@Nullable LDException ex) {
            // The listener calls are not wrapped in try, so an exception from one listener skips
            // the rest and the log line. A null ex is logged as success; otherwise the exception
            // itself is logged.
            for (LDPayListener listener : (CopyOnWriteArrayList<LDPayListener>) getListeners()) {
                listener.onConnection(ex);
            }
            if (null == ex) {
                LDLog.e("LDGooglePayHandler -> onConnection success");
            } else {
                LDLog.e("LDGooglePayHandler -> " + ex);
            }
        }

        @Override
        public final void onDisconnected() {
            for (LDPayListener listener : (CopyOnWriteArrayList<LDPayListener>) getListeners()) {
                // Listeners get no reason for the disconnect, because none is passed in.
                listener.onDisconnected();
            }
            LDLog.e("LDGooglePayHandler -> onDisconnected");
        }

        @Override
        public final void onPurchases(@Nullable LDPayInfo info, @Nullable List<Purchase> purchases, @Nullable LDException ex) {
            for (LDPayListener listener : (CopyOnWriteArrayList<LDPayListener>) getListeners()) {
                // info, purchases and ex reach every listener unchanged, and any of them may be
                // null.
                listener.onPurchases(info, purchases, ex);
            }
            if (null == ex) {
                LDLog.e("LDGooglePayHandler -> onPurchases success");
            } else {
                LDLog.e("LDGooglePayHandler -> " + ex);
            }
        }

        @Override
        public final void onLaunchBillingFlow(@Nullable LDPayInfo info, @NonNull Object billingResult, @Nullable LDException ex) {
            for (LDPayListener listener : (CopyOnWriteArrayList<LDPayListener>) getListeners()) {
                listener.onLaunchBillingFlow(info, billingResult, ex);
            }
            if (null == ex) {
                LDLog.e("LDGooglePayHandler -> onLaunchBillingFlow success :" + billingResult);
            } else {
                LDLog.e("LDGooglePayHandler -> " + ex);
            }
        }

    }


}
