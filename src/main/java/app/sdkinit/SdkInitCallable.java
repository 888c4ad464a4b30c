/*
 * Callable that runs LDSdk.initialize and returns that call's result as its own value.
 */
package app.sdkinit;

import com.ld.smile.LDSdk;

import java.util.concurrent.Callable;

public final class SdkInitCallable implements Callable {
    @Override
    public final Object call() {
        return LDSdk.initialize();
    }
}
