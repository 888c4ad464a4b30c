package android.support.v4.media;

import app.log.ServiceLocator;

/**
 * Helpers under the R8 outline name that the held callers use; written from those calls:
 * <ul>
 *   <li>{@code d_2.c(first, second)}: a builder holding first + second, which the callers continue
 *   (SignatureBuilder's canonical string, SplitMessageManager's "sessionId/splitId" key);</li>
 *   <li>{@code d_2.f(size, "ld-shop list-size: ")}: logs prefix + value at business level, like the
 *   other "ld-shop" lines of the shop (CommodityListUpdater).</li>
 * </ul>
 */
public final class d_2 {

    private d_2() {
    }

    public static StringBuilder c(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    public static void f(int value, String prefix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        ServiceLocator.logInfo(sb.toString());
    }
}
