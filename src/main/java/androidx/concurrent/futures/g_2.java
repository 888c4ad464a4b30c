package androidx.concurrent.futures;

import app.log.ServiceLocator;

/**
 * Business-log helper under the R8 outline name that the held callers use.
 *
 * Written from its calls: every caller passes a message prefix and one string value (which may be
 * null), e.g. {@code g_2.d("app action report >>>> ", lastReportDate)} in ActiveReporter, next to
 * plain {@code ServiceLocator.logInfo(...)} lines. Serves ActiveReporter, ShopViewModel,
 * RxErrorLogger, YunLeftDiUIDialog, the s2s order lambdas and the other holders of
 * {@code androidx.concurrent.futures.g_2} in obfuscated-refs.tsv.
 */
public final class g_2 {

    private g_2() {
    }

    /**
     * Logs prefix + value at business level under the default tag; a null value is written as "null".
     */
    public static void d(String prefix, String value) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        ServiceLocator.logInfo(sb.toString());
    }
}
