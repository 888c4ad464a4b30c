/*
 * Fails with NullPointerException when a provider method returns null; non-null values pass
 * silently.
 */
package app.di;

import com.tencent.android.tpns.mqtt.logging.Logger;

public final class NullChecks implements Logger {
    public static void requireNonNull(Object t) {
        if (t == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
