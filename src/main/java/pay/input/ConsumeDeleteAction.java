/*
 * A Kotlin one-argument function object that, when run, asks the pay helper's billing client to
 * delete the consume record keyed by the order id captured at construction.
 */
package pay.input;

import com.ld.pay.util.GooglePayHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 消耗删除操作
 * Consume delete action
 */
public final class ConsumeDeleteAction implements Function1 {
    public final GooglePayHelper payHelper;
    public final String orderId;

    public ConsumeDeleteAction(GooglePayHelper payHelper, String orderId) {
        this.payHelper = payHelper;
        this.orderId = orderId;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for a non-String argument.
        String token = (String) obj;

        // 删除消耗记录 / Delete consume record
        this.payHelper.getBillingClientLazy().getValue().deleteConsumeById(this.orderId);

        // Unit is returned because Function1 must produce an object.
        return Unit.INSTANCE;
    }
}
