// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

public final class a_2 {
    private a_2() {}

    public static void a(a_2 screen, View view) { throw new UnsupportedOperationException("library internal; not in this build"); }

    public static void b(a_2 screen, View view) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
