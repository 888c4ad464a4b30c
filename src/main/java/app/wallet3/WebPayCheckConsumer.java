/*
 * Turns the server's web-pay check reply into an OrderResult for the payment code and order id
 * given at construction, and publishes it on orderResultData.
 */
package app.wallet3;

import app.log.ServiceLocator;

import com.ld.network.entity.Result;
import com.ld.pay.entity.OrderResult;

import io.reactivex.functions.Consumer;

public final class WebPayCheckConsumer
        implements Consumer {
    private final WalletViewModel2 viewModel;
    private final int payCode;
    private final String orderId;

    public WebPayCheckConsumer(WalletViewModel2 viewModel,
                               int payCode, String orderId) {
        this.viewModel = viewModel;
        this.payCode = payCode;
        this.orderId = orderId;
    }

    @Override
    public final void accept(Object value) {
        Result apiResult = (Result) value;
        // data is cast to Boolean, so a null status passes through as null and any other type
        // throws ClassCastException.
        OrderResult result = new OrderResult(this.payCode,
                (Boolean) apiResult.data, this.orderId);
        // setValue requires the main thread, and observers get the result before the log line is
        // written.
        this.viewModel.orderResultData.setValue(result);
        ServiceLocator.logInfo("webpay支付校验:" + apiResult.isOk()
                + ", status:" + apiResult.getData());
    }
}
