package androidx.concurrent.futures;

import app.log.ServiceLocator;

/**
 * Error-log helper under the R8 outline name that the held callers use.
 *
 * Written from its calls: every caller passes a message prefix and a detail (mostly an exception
 * message, which may be null), e.g. {@code c_2.c("save screenshot fail: ", t.message)}; ImageSaver
 * logs the same kind of line as {@code ServiceLocator.logErrorMessage("insertPicture ... null:" + picName)}.
 * Serves ImageSaver, LDSplashWrapper, LDBannerWrapper, BrireRiaSdkServerImpl, HomeFragment and the
 * other holders of {@code androidx.concurrent.futures.c_2} in obfuscated-refs.tsv.
 */
public final class c_2 {

    private c_2() {
    }

    /**
     * Logs prefix + detail at error level under the default tag; a null detail is written as "null".
     */
    public static void c(String prefix, String detail) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(detail);
        ServiceLocator.logErrorMessage(sb.toString());
    }
}
