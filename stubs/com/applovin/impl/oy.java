// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

import android.net.Uri;
import java.util.Map;

public final class oy {
    private oy() {}

    /** The factory's default for a given URI and response headers: the same extractors as a(). */
    public static k8_2[] a(o8_2 factory, Uri uri, Map<?, ?> responseHeaders) {
        return factory.a();
    }

    public static k8_2[] b() { throw new UnsupportedOperationException("library internal; not in this build"); }
}
