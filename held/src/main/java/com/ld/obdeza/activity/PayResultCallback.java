package com.ld.obdeza.activity;

import com.ld.comm.api.bean.wallet.PaymentConfirmBean;
import com.ld.common.R$string;
import com.ld.common.bean.ConsumeTranscationBean;
import com.ld.common.server.ILDPayResult;

import app.device2.RenewOrderFlow;

import app.log.PayType2;
import app.log.ServiceLocator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reports the outcome of a renewal payment back to the order flow and to the screen that started
 * it.
 */
public final class PayResultCallback implements ILDPayResult {
    public final PaymentConfirmBean confirmBean;
    public final RenewActivity.OrderObserver observer;

    public PayResultCallback(RenewActivity.OrderObserver observer, PaymentConfirmBean confirmBean) {
        super();
        this.observer = observer;
        this.confirmBean = confirmBean;
    }

    @Override
    public final void onPayFail(@NotNull PayType2 payType, int errorCode, @Nullable String errorMsg) {
        // Stores the failure as "code-message", for example "1001-null" when there is no message.
        RenewOrderFlow.setRechargeInfo(new StringBuilder().append(errorCode).append("-").append(errorMsg).toString());
        this.observer.activity.showToast(new StringBuilder().append(this.observer.activity.getString(R$string.webp_fail)).append(":[").append(errorCode).append(",").append(errorMsg).append("]").toString());
        // Turns off the loading indicator that the payment screen raised.
        ServiceLocator.get().sendEvent("event_loading", Boolean.valueOf(false));
    }

    @Override
    public final void onPaySuccess(boolean paySuccess, @NotNull PayType2 payType, @NotNull ConsumeTranscationBean transcationBean) {
        // Only a success stores the confirmed order id; the paySuccess flag is not checked.
        RenewOrderFlow.setOrderId(this.confirmBean.getOrderId());
        ServiceLocator.get().sendEvent("event_pay_status", Boolean.valueOf(true));
    }
}
