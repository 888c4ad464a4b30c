package androidx.datastore.preferences.protobuf;

import app.log.ServiceLocator;
import io.reactivex.functions.Consumer;

/**
 * Project code that R8 placed in this package: the error path of the wallet's pay-center order
 * request (WalletActivity.startPay). It only logs the failure; nothing is posted to observers.
 */
public final class r_2 implements Consumer<Object> {
    @Override
    public void accept(Object throwable) {
        ServiceLocator.logErrorMessage("wallet startPay payCenterLevel error: " + throwable);
    }
}
