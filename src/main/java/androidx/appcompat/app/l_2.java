package androidx.appcompat.app;

/**
 * Helper under the R8 outline name that the held callers use; written from those calls.
 * {@code l_2.c(code, "(", "-", message, ")-[")} in LDSplashWrapper and LDBannerWrapper starts the ad
 * error text "(code-message)-[" (the code is taken as Object), which the callers finish with the mediated network's
 * "code-message]".
 * {@code l_2.a()} (a colour filter colour in the qiyukf views) is left out: its value is not clear
 * from the calls.
 */
public final class l_2 {

    private l_2() {
    }

    public static StringBuilder c(Object value, String a, String b, String text, String c) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(value);
        sb.append(b);
        sb.append(text);
        sb.append(c);
        return sb;
    }
}
