// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl.mediation;

import com.applovin.impl.fi;
import com.applovin.mediation.adapter.MaxAdapter;

public final class e_2 {
    private e_2() {}

    public static void b(fi adapter, MaxAdapter.InitializationStatus status, String message) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
