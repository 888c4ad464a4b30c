// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

import android.os.Bundle;

public final class gh_2 implements o2_2 {
    private gh_2() {}

    public static gh_2 d(Bundle bundle) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
