// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

public final class hc_2 {
    private hc_2() {}

    /** The callback the SDK's own code hands its values to. */
    public interface a_2 {
        void a(Object value);
    }
}
