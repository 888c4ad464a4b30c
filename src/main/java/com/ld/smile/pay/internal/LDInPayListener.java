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
 * 支付内部监听器接口
 * 用于监听支付过程中的各种事件和回调
 */
public interface LDInPayListener {

    /**
     * 连接回调
     * 当支付服务连接完成时触发
     *
     * @param e 异常信息，连接成功时为null
     */
    void onConnection(@Nullable LDException e);

    /**
     * 断开连接回调
     * 当支付服务断开连接时触发
     */
    void onDisconnected();

    /**
     * 修复订单回调
     * 当需要修复订单状态时触发
     *
     * @param bean 存储信息，包含订单相关数据
     */
    void onRepairOrder(@NonNull LDSaveInfo bean);

    /**
     * 修复订单通知回调
     * 当修复订单的通知发出时触发
     *
     * @param bean 存储信息，包含订单相关数据
     * @param info 通知信息
     * @param e    修复过程中的异常信息，成功时为null
     */
    void onRepairNotify(@NonNull LDSaveInfo bean, @Nullable LDNotifyInfo info, @Nullable LDException e);

    /**
     * 支付请求回调
     * 当发起支付请求时触发
     *
     * @param bean 支付信息，包含支付相关数据
     * @param e    请求过程中的异常信息，成功时为null
     */
    void onPayRequest(@NonNull LDPayInfo bean, @Nullable LDException e);

    /**
     * 支付通知回调
     * 当支付结果通知发出时触发
     *
     * @param bean         支付信息，包含支付相关数据
     * @param detailed     支付详情，可能为null
     * @param info         通知信息
     * @param e            支付过程中的异常信息，成功时为null
     */
    void onPayNotify(@NonNull LDPayInfo bean, @Nullable LDPurchase detailed, @Nullable LDNotifyInfo info, @Nullable LDException e);

    /**
     * 支付回调
     * 当支付完成时触发
     *
     * @param bean     支付信息，包含支付相关数据
     * @param detailed 支付详情，可能为null
     * @param e        支付过程中的异常信息，成功时为null
     */
    void onPayCallback(@Nullable LDPayInfo bean, @Nullable LDPurchase detailed, @Nullable LDException e);

    /**
     * 启动计费流程回调
     * 当启动计费流程时触发
     *
     * @param bean   支付信息，包含支付相关数据
     * @param result 计费流程结果
     * @param e      启动过程中的异常信息，成功时为null
     */
    void onLaunchBillingFlow(@Nullable LDPayInfo bean, @NonNull Object result, @Nullable LDException e);

    /**
     * 购买记录回调
     * 当获取购买记录时触发
     *
     * @param bean      支付信息，包含支付相关数据，可能为null
     * @param purchases 购买记录列表，可能为null
     * @param e         查询过程中的异常信息，成功时为null
     */
    void onPurchases(@Nullable LDPayInfo bean, @Nullable List<?> purchases, @Nullable LDException e);
}
