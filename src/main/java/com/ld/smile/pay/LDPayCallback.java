/*
 * Receives the outcome of a payment: onSuccess with the pay type and an optional result object, or
 * onError with the failure, including init failures routed from LDNativePay.
 */
package com.ld.smile.pay;

import com.ld.smile.internal.LDException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LDPayCallback {
    /**
     *
     * @param type 支付类别
     * @param obj 包含支付返回信息的对象。
     */
    void onSuccess(@NotNull PayType type, @Nullable Object obj);
    void onError(@NotNull LDException error);
}
