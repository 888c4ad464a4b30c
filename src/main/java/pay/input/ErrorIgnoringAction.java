package pay.input;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 错误忽略操作
 * Error ignoring action
 */
public final class ErrorIgnoringAction implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        // Any throwable passed in is dropped, and the call always completes normally.
        Throwable throwable = (Throwable) obj;

        // 忽略任何错误 / Ignore any error
        return Unit.INSTANCE;
    }
}
