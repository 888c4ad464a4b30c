/*
 * Defers loading a payment implementation until first use. The class named by the PayType is
 * created by reflection, cached, and then receives every IPay call. Any exception, whether thrown
 * while loading the class or by the delegate's own method, becomes an LDException with code -320
 * and goes to the method's callback. onNewIntent and onDestroy have no callback and drop the
 * exception.
 */
package com.ld.smile.pay.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.smile.internal.LDCallback;
import com.ld.smile.internal.LDException;
import com.ld.smile.pay.IPay;
import com.ld.smile.pay.LDPayCallback;
import com.ld.smile.pay.LDPayInfo;
import com.ld.smile.pay.PayType;
import com.ld.smile.pay.ProductType;

import java.util.List;

public final class PayAdapterProxy implements IPay {

    private final PayType payType;
    /**
     * Stays null until resolveDelegate succeeds. If creation throws, it remains null and the next
     * call tries again.
     */
    private IPay delegate;

    public PayAdapterProxy(PayType payType) {
        this.payType = payType;
    }

    @Override
    public final void init(@NonNull Context context, @Nullable LDCallback<Boolean> callback) {
        try {
            resolveDelegate().init(context, callback);
        } catch (Exception e) {
            // The callback may be null; in that case the failure is dropped.
            if (callback != null) {
                callback.done(false, buildException(e));
            }
        }
    }

    @Override
    public final void queryStoreProducts(
            @NonNull ProductType productType,
            @NonNull List<String> productIds,
            @Nullable LDCallback<List<?>> callback
    ) {
        try {
            resolveDelegate().queryStoreProducts(productType, productIds, callback);
        } catch (Exception e) {
            if (callback != null) {
                callback.done(null, buildException(e));
            }
        }
    }

    @Override
    public final void startPay(
            @NonNull Activity activity,
            @NonNull LDPayInfo payInfo,
            @NonNull LDPayCallback callback
    ) {
        try {
            resolveDelegate().startPay(activity, payInfo, callback);
        } catch (Exception e) {
            // startPay's callback is non-null, so the error goes to onError without a check.
            callback.onError(buildException(e));
        }
    }

    @Override
    public final void repairOrder(
            @NonNull String orderId,
            @NonNull ProductType productType,
            @Nullable LDCallback<Boolean> callback,
            @Nullable String backUpId
    ) {
        try {
            resolveDelegate().repairOrder(orderId, productType, callback, backUpId);
        } catch (Exception e) {
            if (callback != null) {
                callback.done(false, buildException(e));
            }
        }
    }

    @Override
    public final void onNewIntent(@Nullable Intent intent) {
        // Exceptions are ignored because this method has nothing to report them to.
        try {
            resolveDelegate().onNewIntent(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        try {
            resolveDelegate().onDestroy();
        } catch (Exception e) {
        }
    }

    private IPay resolveDelegate() throws Exception {
        if (delegate == null) {
            // This needs an accessible no-argument constructor. A missing class, a missing or
            // inaccessible constructor, or a class that is not an IPay all throw here and are
            // caught by the calling method.
            delegate = (IPay) Class.forName(payType.getCls()).getDeclaredConstructor().newInstance();
        }
        return delegate;
    }

    private LDException buildException(Exception e) {
        // The message is "pay adapter not found: " followed by the pay type's value, a comma and
        // the cause's message. A cause with no message adds "null".
        return new LDException(-320, "pay adapter not found: " + payType.getValue() + ", " + e.getMessage());
    }
}
