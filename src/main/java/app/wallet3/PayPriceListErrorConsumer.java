/*
 * Logs a failed price-list request along with the customPrice it was made for.
 */
package app.wallet3;

import app.log.ServiceLocator;

import io.reactivex.functions.Consumer;

public final class PayPriceListErrorConsumer
        implements Consumer {
    private final int customPrice;

    public PayPriceListErrorConsumer(int customPrice) {
        this.customPrice = customPrice;
    }

    @Override
    public final void accept(Object throwable) {
        Throwable t = (Throwable) throwable;
        // No LiveData is updated here, so observers of the price lists get no value for a failed
        // request.
        ServiceLocator.logErrorMessage("wallet payPriceList error, customPrice:"
                + this.customPrice + ", err:" + t);
    }
}
