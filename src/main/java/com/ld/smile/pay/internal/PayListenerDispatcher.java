package com.ld.smile.pay.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.smile.internal.LDException;
import com.ld.smile.pay.LDNotifyInfo;
import com.ld.smile.pay.LDPayInfo;
import com.ld.smile.pay.LDPurchase;
import com.ld.smile.pay.LDSaveInfo;

import java.util.List;

/**
 * LDInPayListener 各回调的默认实现
 * 所有方法均不做任何处理
 */
public final class PayListenerDispatcher {

    /**
     * 连接回调（空实现）
     *
     * @param listener 监听器
     * @param e        异常信息，连接成功时为null
     */
    public static void notifyConnection(LDInPayListener listener, @Nullable LDException e) {

    }

    /**
     * 断开连接回调（空实现）
     *
     * @param listener 监听器
     */
    public static void notifyDisconnected(LDInPayListener listener) {
    }

    /**
     * 支付请求回调（空实现）
     *
     * @param listener 监听器
     * @param bean     支付信息
     * @param e        请求异常，成功时为null
     */
    public static void notifyPayRequest(LDInPayListener listener, @NonNull LDPayInfo bean, @Nullable LDException e) {
    }

    /**
     * 支付通知回调（空实现）
     *
     * @param listener 监听器
     * @param bean     支付信息
     * @param detailed 支付详情，可能为null
     * @param info     通知信息
     * @param e        通知异常，成功时为null
     */
    public static void notifyPayNotify(LDInPayListener listener, @NonNull LDPayInfo bean, @Nullable LDPurchase detailed,
                                @Nullable LDNotifyInfo info, @Nullable LDException e) {
    }

    /**
     * 支付回调（空实现）
     *
     * @param listener 监听器
     * @param bean     支付信息，可能为null
     * @param detailed 支付详情，可能为null
     * @param e        支付异常，成功时为null
     */
    public static void notifyPayCallback(LDInPayListener listener, @Nullable LDPayInfo bean, @Nullable LDPurchase detailed,
                                  @Nullable LDException e) {
    }

    /**
     * 启动计费流程回调（空实现）
     *
     * @param listener 监听器
     * @param bean     支付信息，可能为null
     * @param result   计费流程结果
     * @param e        启动异常，成功时为null
     */
    public static void notifyLaunchBillingFlow(LDInPayListener listener, @Nullable LDPayInfo bean, @NonNull Object result,
                                        @Nullable LDException e) {
    }

    /**
     * 购买记录回调（空实现）
     *
     * @param listener 监听器
     * @param bean      支付信息，可能为null
     * @param purchases 购买记录列表，可能为null
     * @param e         查询异常，成功时为null
     */
    public static void notifyPurchases(LDInPayListener listener, @Nullable LDPayInfo bean, @Nullable List purchases,
                                @Nullable LDException e) {
    }

    /**
     * 修复订单回调（空实现）
     *
     * @param listener 监听器
     * @param bean     存储信息
     */
    public static void notifyRepairOrder(LDInPayListener listener, @NonNull LDSaveInfo bean) {
    }

    /**
     * 修复订单通知回调（空实现）
     *
     * @param listener 监听器
     * @param bean     存储信息
     * @param info     通知信息
     * @param e         修复异常，成功时为null
     */
    public static void notifyRepairNotify(LDInPayListener listener, @NonNull LDSaveInfo bean, @Nullable LDNotifyInfo info,
                                   @Nullable LDException e) {
    }
}
