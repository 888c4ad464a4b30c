package androidx.core.os;

import java.util.Arrays;

/**
 * Shared helpers that the app's code calls from several places.
 */
public final class j_2 {

    private j_2() {
    }

    /**
     * Kotlin's {@code String.format(format, *args)}: formats with the first {@code count} values;
     * {@code expression} names the call for the not-null check of the result.
     */
    public static String e(int count, String format, String expression, Object[] args) {
        String result = String.format(format, Arrays.copyOf(args, count));
        if (result == null) {
            throw new NullPointerException(expression + " must not be null");
        }
        return result;
    }
}
