// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

import android.net.Uri;
import java.util.Map;

/** A factory of media extractors. */
public interface o8_2 {
    k8_2[] a();

    k8_2[] a(Uri uri, Map<?, ?> responseHeaders);
}
