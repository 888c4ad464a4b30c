/*
 * Reports a payment outcome for a renewal screen: failures record an error string, show a toast
 * and send event_loading false; successes record the order id and send event_pay_status true.
 */
package com.ld.obdeza.activity;

import com.ld.comm.api.bean.wallet.PaymentConfirmBean;
import com.ld.common.R;
import com.ld.common.bean.ConsumeTranscationBean;
import com.ld.common.server.ILDPayResult;

import app.device2.RenewOrderFlow;

import com.ld.common.server.UserPayType;
import app.log.ServiceLocator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PayResultCallback implements ILDPayResult {
    public final PaymentConfirmBean confirmBean;
    public final RenewActivity activity;

    public PayResultCallback(RenewActivity activity, PaymentConfirmBean confirmBean) {
        super();
        this.activity = activity;
        this.confirmBean = confirmBean;
    }

    @Override
    public final void onPayFail(@NotNull UserPayType payType, int errorCode, @Nullable String errorMsg) {
        // For example errorCode 1002 with errorMsg timeout records 1002-timeout and toasts the
        // fail text followed by :[1002,timeout]; a null errorMsg is appended as null.
        RenewOrderFlow.setRechargeInfo(new StringBuilder().append(errorCode).append("-").append(errorMsg).toString());
        this.activity.showToast(new StringBuilder().append(this.activity.getString(R.string.webp_fail)).append(":[").append(errorCode).append(",").append(errorMsg).append("]").toString());
        ServiceLocator.getEventServer().sendEvent("event_loading", Boolean.valueOf(false));
    }

    @Override
    public final void onPaySuccess(boolean paySuccess, @NotNull UserPayType payType, @NotNull ConsumeTranscationBean transcationBean) {
        // The order id comes from the confirmation bean given at construction, not from the
        // transaction bean.
        RenewOrderFlow.setOrderId(this.confirmBean.getOrderId());
        ServiceLocator.getEventServer().sendEvent("event_pay_status", Boolean.valueOf(true));
    }
}
