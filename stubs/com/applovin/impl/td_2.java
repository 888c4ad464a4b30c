// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

import android.os.Bundle;

public final class td_2 {
    private td_2() {}

    public static final class d_2 implements o2_2 {
        private d_2() {}

        public static d_2 b(Bundle bundle) { throw new UnsupportedOperationException("library internal; not in this build"); }
    }

    public static final class f_2 implements o2_2 {
        private f_2() {}

        public static f_2 b(Bundle bundle) { throw new UnsupportedOperationException("library internal; not in this build"); }
    }
}
