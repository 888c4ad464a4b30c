/*
 * Handles an error from the web-pay check by logging the throwable's message and still publishing
 * an OrderResult for the order.
 */
package app.wallet3;

import app.log.ServiceLocator;

import com.ld.pay.entity.OrderResult;

import io.reactivex.functions.Consumer;

public final class WebPayErrorConsumer
        implements Consumer {
    private final WalletViewModel2 viewModel;
    private final int payCode;
    private final String orderId;

    public WebPayErrorConsumer(WalletViewModel2 viewModel,
                               int payCode, String orderId) {
        this.viewModel = viewModel;
        this.payCode = payCode;
        this.orderId = orderId;
    }

    @Override
    public final void accept(Object err) {
        Throwable throwable = (Throwable) err;
        ServiceLocator.logInfo(
                "检测webGpay支付订单异常："
                        + throwable.getMessage());
        // The status is null, which is the same result WebPayCheckConsumer builds when the server
        // returns no status. Observers therefore always get a result for this order, even after an
        // error.
        OrderResult result = new OrderResult(this.payCode,
                null, this.orderId);
        // setValue requires the main thread, so this consumer has to be delivered there.
        this.viewModel.orderResultData.setValue(result);
    }
}
