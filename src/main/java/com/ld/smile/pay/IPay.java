/*
 * Common contract each payment adapter meets: init with a context and an optional result callback,
 * then start payments, repair a user's orders, query store products, receive new intents and
 * release resources. LDNativePay runs init before it calls startPay, repairOrder or
 * queryStoreProducts.
 */
package com.ld.smile.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.smile.internal.LDCallback;

import java.util.List;

public interface IPay {

    void init(@NonNull Context context, @Nullable LDCallback<Boolean> listener);

    void startPay(@NonNull Activity activity, @NonNull LDPayInfo payInfo, @NonNull LDPayCallback callback);

    void repairOrder(@NonNull String userId, @NonNull ProductType productType, @Nullable LDCallback<Boolean> listener, @Nullable String platformUid);

    void queryStoreProducts(@NonNull ProductType productType, @NonNull List<String> productIds, @Nullable LDCallback<List<?>> callback);

    void onNewIntent(@Nullable Intent intent);

    void onDestroy();
}
