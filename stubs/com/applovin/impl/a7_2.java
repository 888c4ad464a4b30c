// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

public final class a7_2 {
    private a7_2() {}

    public static final class a_2 {
        private a_2() {}

        public static void c(a_2 owner, a7_2 item) { throw new UnsupportedOperationException("library internal; not in this build"); }
    }
}
