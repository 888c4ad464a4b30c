/*
 * Observer for Google billing events, covering connection success or failure, disconnection, the
 * launch of the purchase flow and the purchases that result, which may be null. Implementations
 * are registered through LDGooglePay.addListener.
 */
package com.ld.smile.pay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.smile.internal.LDException;

import java.util.List;

public interface LDPayListener {
    /**
     * Google Pay连接回调。
     * @param error 连接出现问题时不为空
     */
    void onConnection(@Nullable LDException error);

    /**
     * Google Pay断开
     */
    void onDisconnected();

    /**
     * 拉起购买界面回调。
     */
    void onLaunchBillingFlow(@Nullable LDPayInfo payInfo, @NonNull Object obj, @Nullable LDException e);
    /**
     * 如果没有拉起购买窗口, purchase可能为空。
     */
    void onPurchases(@Nullable LDPayInfo payInfo, @Nullable List<?> purchase, @Nullable LDException e);
}
