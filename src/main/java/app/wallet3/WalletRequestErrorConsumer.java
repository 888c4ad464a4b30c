package app.wallet3;

import app.log.ServiceLocator;

import io.reactivex.functions.Consumer;

/**
 * A failed wallet request (order creation, balance query): logged with the request's name, and the
 * loading state ends as it does for a failed reply.
 */
public final class WalletRequestErrorConsumer implements Consumer {
    private final WalletViewModel2 viewModel;
    private final String request;

    public WalletRequestErrorConsumer(WalletViewModel2 viewModel, String request) {
        this.viewModel = viewModel;
        this.request = request;
    }

    @Override
    public final void accept(Object throwable) {
        ServiceLocator.logErrorMessage("wallet " + request + " error, err:" + throwable);
        viewModel.loadingData.setValue(true);
    }
}
