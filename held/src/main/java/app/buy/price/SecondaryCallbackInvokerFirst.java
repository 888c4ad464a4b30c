/*
 * Wraps the holder's secondaryAction as a no-argument Kotlin function that passes the captured
 * position and returns Unit.
 */
package app.buy.price;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SecondaryCallbackInvokerFirst implements Function0 {
    public final ActionHolder host;
    public final int position;

    public SecondaryCallbackInvokerFirst(ActionHolder host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        host.secondaryAction.invoke(position);
        return Unit.INSTANCE;
    }
}
