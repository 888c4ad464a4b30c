/*
 * Handles the server's reply to a consumed Google Play purchase report. A missing, failed or
 * not-yet-consumed reply raises retryCount and reports the purchase again. A reply with
 * consumptionState 1 resets retryCount and deletes the purchase's pay history on an IO thread. It
 * then shows a success toast, tracks revenue once per purchase token and sets consumeStatusData to
 * true.
 */
package app.wallet3;

import android.text.TextUtils;

import app.bootstrap.ToastUtils2;
import app.dispatch.SureClickHandler;
import app.util.AdjustTracker;
import app.util.AppLogger;

import com.android.billingclient.api.Purchase;
import com.ld.common.bean.ApiGoogleNotifyBean;
import com.ld.network.entity.Result;
import com.ld.pay.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

public final class GoogleNotifySuccessConsumer
        implements Consumer {
    private final WalletViewModel2 viewModel;
    private final Purchase purchase;

    public GoogleNotifySuccessConsumer(WalletViewModel2 viewModel, Purchase purchase) {
        this.viewModel = viewModel;
        this.purchase = purchase;
    }

    @Override
    public final void accept(Object obj) {
        Result result = (Result) obj;
        ArrayList purchases = this.viewModel.pendingPurchases;

        AppLogger.log("---- sendNotifyComsumeSucceed return  ---------> " + result);
        // This failure path leaves loadingData unchanged and retries straight away. The server
        // message is logged only when a result object exists.
        if (result == null || result.getData() == null || !result.isOk()) {
            this.viewModel.retryCount++;
            this.viewModel.reportConsumeSucceed(purchase);
            AppLogger.log("---- sendNotifyComsumeSucceed return  null ---------> ");
            if (result != null) {
                String str = result.msg;
                AppLogger.log("------------ sendNotifyComsumeSucceed succeed return fail msg ---> " + str);
            }
            return;
        }
        this.viewModel.loadingData.setValue(true);
        AppLogger.log("---- sendNotifyComsumeSucceed return  data  ---------> " + ((ApiGoogleNotifyBean) result.getData()).toString());
        // Any consumptionState other than 1 counts as not consumed yet, and the report is sent
        // again.
        if (((ApiGoogleNotifyBean) result.getData()).consumptionState != 1) {
            this.viewModel.retryCount++;
            this.viewModel.reportConsumeSucceed(purchase);
            return;
        }
        // The count goes back to 1, not 0, once the purchase is confirmed.
        this.viewModel.retryCount = 1;
        String localToken = ((ApiGoogleNotifyBean) result.getData()).token;
        // When the server returns an empty token, the purchase's own token is used for the history
        // deletion.
        if (TextUtils.isEmpty(localToken)) {
            localToken = purchase.getPurchaseToken();
        }
        AppLogger.log(" ------------- deletePayHistory start ------------- ");
        // observeOn moves SureClickHandler's work onto an IO thread, keeping the deletion off the
        // thread that delivered this reply.
        Observable.just(localToken)
                .observeOn(Schedulers.io())
                .subscribe(new SureClickHandler(viewModel, localToken));
        ToastUtils2.showRes(R.string.pay_success);
        // pendingPurchases holds tokens already tracked, so a repeated success for the same
        // purchase does not count revenue twice. For example, a selectedDiscount of 499 is
        // reported as 4.99. A null list skips tracking entirely.
        if (purchases != null && !purchases.contains(purchase.getPurchaseToken())) {
            AdjustTracker.trackRevenue("purchase", Double.valueOf(String.valueOf(this.viewModel.selectedDiscount)) / 100.0, this.viewModel.cpOrderId);
            purchases.add(purchase.getPurchaseToken());
        }
        this.viewModel.consumeStatusData.setValue(true);
    }
}
