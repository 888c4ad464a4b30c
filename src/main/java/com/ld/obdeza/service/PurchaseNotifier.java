package com.ld.obdeza.service;

import com.android.billingclient.api.Purchase;
import com.ld.common.bean.ApiGoogleNotifyBean;
import com.ld.common.bean.UploadFileInfo;
import com.ld.network.entity.Result;

import app.util.AppLogger;
import app.wallet3.WalletViewModel2;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Plays one of two roles, and its fields must match the role in use. As a Consumer, it treats the
 * fields as a WalletViewModel2 and a Purchase and handles the Result of a payment-success
 * notification, retrying on a null result. As a Function, it treats the fields as an HWFactory and
 * an UploadFileInfo. It then passes them, with the incoming UploadFileInfo, to
 * HWFactory.checkFileInObs.
 */
public final class PurchaseNotifier implements Function, Consumer {
    public final Object notifyResult;
    public final Object purchase;

    public PurchaseNotifier(Object obj, Object obj2) {
        this.notifyResult = obj;
        this.purchase = obj2;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        WalletViewModel2 viewModel = (WalletViewModel2) this.notifyResult;
        Purchase purchase2 = (Purchase) this.purchase;
        Result result = (Result) obj;
        // A null result counts as one more attempt: retryCount rises by one and reportPaySucceed
        // is called again for the same purchase.
        if (result == null) {
            AppLogger.log("------------ sendNotifyPaySucceed succeed return result null --- ");
            viewModel.retryCount++;
            viewModel.reportPaySucceed(purchase2);
            return;
        }
        if (result.getData() != null) {
            AppLogger.log("------------ sendNotifyPaySucceed succeed return data ---> " + ((ApiGoogleNotifyBean) result.getData()).toString());
        }
        if (result.isOk()) {
            // After a success retryCount restarts at 1. A failed Result only logs its msg and
            // leaves the count unchanged.
            viewModel.retryCount = 1;
        } else {
            AppLogger.log("------------ sendNotifyPaySucceed succeed return fail msg ---> " + result.msg);
        }
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return HWFactory.checkFileInObs((HWFactory) this.notifyResult, (UploadFileInfo) this.purchase, (UploadFileInfo) obj);
    }
}
