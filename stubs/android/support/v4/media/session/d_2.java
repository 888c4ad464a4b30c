// Stand-in: support-media internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package android.support.v4.media.session;

import java.util.concurrent.ExecutorService;

public final class d_2 {
    private d_2() {}

    public static void e(ExecutorService executor) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
