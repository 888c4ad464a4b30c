/*
 * Handles a successful start-pay reply. The reply's OrderData gets the purchase type and channel
 * name known to the caller, is posted to orderData, is logged, and its order id is reported to the
 * tracking server.
 */
package app.wallet3;

import app.log.ServiceLocator;

import com.ld.common.bean.OrderData;
import com.ld.network.entity.Result;

import io.reactivex.functions.Consumer;

public final class StartPaySuccessConsumer
        implements Consumer {
    private final WalletViewModel2 viewModel;
    private final String inAppPurchaseType;
    private final String payChannelName;

    public StartPaySuccessConsumer(WalletViewModel2 viewModel,
                                   String inAppPurchaseType, String payChannelName) {
        this.viewModel = viewModel;
        this.inAppPurchaseType = inAppPurchaseType;
        this.payChannelName = payChannelName;
    }

    @Override
    public final void accept(Object value) {
        // A null result or null data throws NullPointerException at the first setter.
        Result apiResult = (Result) value;
        ((OrderData) apiResult.data)
                .setInAppPurchaseType(this.inAppPurchaseType);
        ((OrderData) apiResult.data)
                .setPayChannelName(this.payChannelName);
        // The two fields are set before postValue, so observers receive an object that already
        // carries them.
        this.viewModel.orderData.postValue(
                (OrderData) apiResult.data);
        ServiceLocator.logInfo("wallet startPay success, orderId:"
                + ((OrderData) apiResult.data).getOrderId()
                + ", payCenterOrderId:"
                + ((OrderData) apiResult.data).getPayCenterOrderId()
                + ", payAmount:" + ((OrderData) apiResult.data).getPayAmount()
                + ", currency:" + ((OrderData) apiResult.data).getCurrency());
        // The order id is converted with String.valueOf before it is reported.
        ServiceLocator.getTrackS2SServer().reportOrder(
                String.valueOf(((OrderData) apiResult.data).getOrderId()));
    }
}
