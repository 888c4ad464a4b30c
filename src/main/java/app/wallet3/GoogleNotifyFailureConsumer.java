/*
 * Handles a failed request that reports a consumed Google Play purchase by logging the error and
 * sending the report again.
 */
package app.wallet3;

import com.android.billingclient.api.Purchase;

import app.util.AppLogger;

import io.reactivex.functions.Consumer;

public final class GoogleNotifyFailureConsumer
        implements Consumer {
    private final WalletViewModel2 viewModel;
    private final Purchase purchase;

    public GoogleNotifyFailureConsumer(WalletViewModel2 viewModel, Purchase purchase) {
        this.viewModel = viewModel;
        this.purchase = purchase;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        AppLogger.log("---- sendNotifyComsumeSucceed return  --> fail ");
        // The message is logged only for a non-null error. The retry below runs either way.
        if (error != null) {
            String msg = error.getMessage();
            AppLogger.log("---- sendNotifyComsumeSucceed return  --> fail " + msg);
        }
        // The count is raised before reportConsumeSucceed runs, so that call sees the new attempt
        // number.
        this.viewModel.retryCount++;
        this.viewModel.reportConsumeSucceed(purchase);
    }
}
