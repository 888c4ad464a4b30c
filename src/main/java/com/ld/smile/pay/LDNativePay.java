/*
 * Routes payment calls to one adapter per PayType and makes sure that adapter has initialized
 * before the requested work runs. getOrCreate builds a PayAdapterProxy lazily into PAY_CACHE, and
 * INIT_CACHE records whether that adapter's init succeeded. Both maps are guarded by the class
 * monitor. Each public operation goes through ensureInitialized with an InitAction: onReady gets
 * the adapter and performs the call, and onError passes the failure to the caller. release
 * destroys all adapters and clears both maps, so the next call creates and initializes a fresh
 * adapter.
 */
package com.ld.smile.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.smile.LDSdk;
import com.ld.smile.internal.LDCallback;
import com.ld.smile.internal.LDException;
import com.ld.smile.pay.proxy.PayAdapterProxy;
import com.ld.smile.util.LDLog;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class LDNativePay {

    /**
     * EnumMap is not thread-safe, so every access to it goes through a synchronized static method
     * or a block that locks LDNativePay.class.
     */
    private static final Map<PayType, IPay> PAY_CACHE = new EnumMap<>(PayType.class);
    /**
     * Holds false after a failed init, and isInitialized treats that the same as a missing entry,
     * so the next call to that mode tries init again.
     */
    private static final Map<PayType, Boolean> INIT_CACHE = new EnumMap<>(PayType.class);

    private LDNativePay() {}

    /**
     * init an special pay.
     */
    public static void init(@NonNull Context context, @NonNull PayType mode, @Nullable LDCallback<Boolean> callback) {
        // Initialization always receives the application context, so an Activity passed as context
        // is not handed to the adapter.
        ensureInitialized(context.getApplicationContext(), mode, new InitAction() {
            @Override
            public void onReady(IPay pay) {
                if (callback != null) {
                    callback.done(true, null);
                }
            }

            @Override
            public void onError(LDException error) {
                LDLog.e("LDNativePay -> init onError: " + error);
                if (callback != null) {
                    callback.done(false, error);
                }
            }
        });
    }

    /**
     * {@link #init(Context, PayType, LDCallback)}
     */
    public static void startPay(@NonNull Activity activity, @NonNull PayType mode, @NonNull LDPayInfo payInfo, @NonNull LDPayCallback callback) {
        // The application context is used for init, while the Activity itself goes to pay.startPay
        // for the payment UI.
        ensureInitialized(activity.getApplicationContext(), mode, new InitAction() {
            @Override
            public void onReady(IPay pay) {
                LDLog.e("LDNativePay -> startPay: " + mode.getValue());
                pay.startPay(activity, payInfo, callback);
            }

            @Override
            public void onError(LDException error) {
                LDLog.e("LDNativePay -> startPay onError: " + error);
                // callback is required to be non-null here, so init failures are always reported
                // through onError.
                callback.onError(error);
            }
        });
    }

    /**
     * {@link #init(Context, PayType, LDCallback)}
     */
    public static void repairOrder(@NonNull String userId, @NonNull PayType mode, @NonNull ProductType productType, @Nullable LDCallback<Boolean> callback, @Nullable String platformUid) {
        Context appContext;
        // getApp is wrapped in a catch of Throwable. When it fails, the caller gets done(false,
        // ...) and no adapter is created or initialized.
        try {
            appContext = LDSdk.getApp();
        } catch (Throwable error) {
            LDLog.e("LDPayCenter -> repairOrder context unavailable: " + error);
            if (callback != null) {
                callback.done(false, new LDException("sdk context unavailable"));
            }
            return;
        }

        ensureInitialized(appContext.getApplicationContext(), mode, new InitAction() {
            @Override
            public void onReady(IPay pay) {
                LDLog.e("LDNativePay -> repairOrder: " + userId + "," + mode.getValue() + "," + productType.getValue() + "," + platformUid);
                pay.repairOrder(userId, productType, callback, platformUid);
            }

            @Override
            public void onError(LDException error) {
                LDLog.e("LDNativePay -> repairOrder onError: " + error);
                if (callback != null) {
                    callback.done(false, error);
                }
            }
        });
    }

    /**
     * {@link #init(Context, PayType, LDCallback)}
     */
    public static <T> void queryStoreProducts(@NonNull Context context, @NonNull PayType mode, @NonNull ProductType productType, @NonNull List<String> productIds, @Nullable LDCallback<List<T>> callback) {
        ensureInitialized(context.getApplicationContext(), mode, new InitAction() {
            @Override
            public void onReady(IPay pay) {
                LDLog.e("LDNativePay -> queryStoreProducts: " + mode.getValue() + "," + productType.getValue() + "," + productIds.size());
                // The adapter's untyped result is passed on through castStoreProducts with the
                // element type chosen by the caller.
                pay.queryStoreProducts(productType, productIds, new LDCallback<List<?>>() {
                    @Override
                    public void done(List<?> result, LDException error) {
                        if (callback != null) {
                            callback.done(castStoreProducts(result), error);
                        }
                    }
                });
            }

            @Override
            public void onError(LDException error) {
                LDLog.e("LDNativePay -> queryStoreProducts onError: " + error);
                if (callback != null) {
                    // If init fails, the callback receives a null list together with the init
                    // error.
                    callback.done(null, error);
                }
            }
        });
    }

    /**
     * Forwards the intent to every cached adapter, including any whose init has not succeeded. A
     * null intent is ignored.
     */
    public static synchronized void onNewIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        for (IPay pay : PAY_CACHE.values()) {
            pay.onNewIntent(intent);
        }
    }

    /**
     * Both maps are cleared under the same lock, so a later isInitialized check sees no entry and
     * starts a fresh init.
     */
    public static synchronized void release() {
        for (IPay pay : PAY_CACHE.values()) {
            pay.onDestroy();
        }
        PAY_CACHE.clear();
        INIT_CACHE.clear();
    }

    /**
     * The initialized check and the init call are not made atomically. Two calls made while an
     * init is still pending each start their own pay.init on the same adapter, because INIT_CACHE
     * is only written inside the callback.
     */
    private static void ensureInitialized(@NonNull Context context, @NonNull PayType mode, @Nullable InitAction action) {
        // The adapter is cached before init runs. An adapter whose init failed therefore stays in
        // PAY_CACHE and is reused on the next attempt.
        IPay pay = getOrCreate(mode);
        if (isInitialized(mode)) {
            if (action != null) {
                action.onReady(pay);
            }
            return;
        }

        pay.init(context, new LDCallback<Boolean>() {
            @Override
            public void done(Boolean result, LDException error) {
                // Success needs both no error and a result of TRUE. For example, done(true, null)
                // gives true, while done(true, err) and done(null, null) both give false.
                boolean initialized = error == null && result != null && result;
                // The state is recorded before the action runs, so the action sees the adapter as
                // initialized. It is recorded only while this adapter is still the cached one.
                synchronized (LDNativePay.class) {
                    if (PAY_CACHE.get(mode) == pay) {
                        markInitialized(mode, initialized);
                    }
                }
                if (!initialized) {
                    // A failure reported without an exception still produces one, so onError never
                    // receives null.
                    LDException initError = error == null ? new LDException("init pay failed") : error;
                    if (action != null) {
                        action.onError(initError);
                    }
                    return;
                }
                if (action != null) {
                    action.onReady(pay);
                }
            }
        });
    }

    @NonNull
    private static synchronized IPay getOrCreate(@NonNull PayType mode) {
        IPay pay = PAY_CACHE.get(mode);
        if (pay == null) {
            pay = new PayAdapterProxy(mode);
            PAY_CACHE.put(mode, pay);
        }
        return pay;
    }

    /**
     * A missing entry counts as not initialized.
     */
    private static synchronized boolean isInitialized(@NonNull PayType mode) {
        Boolean initialized = INIT_CACHE.get(mode);
        return initialized != null && initialized;
    }

    private static synchronized void markInitialized(@NonNull PayType mode, boolean initialized) {
        INIT_CACHE.put(mode, initialized);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    private static <T> List<T> castStoreProducts(@Nullable List<?> result) {
        return (List<T>) result;
    }

    /**
     * Callback used by ensureInitialized. onReady receives the cached adapter, immediately if init
     * already succeeded, otherwise after a successful init. onError receives a non-null exception
     * when init fails.
     */
    public interface InitAction {
        void onReady(IPay pay);

        void onError(LDException error);
    }
}
