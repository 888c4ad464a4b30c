// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

public final class yj_2 {
    private yj_2() {}

    public static final class a_2 {
        private a_2() {}
    }
}
