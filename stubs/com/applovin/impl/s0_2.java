// Stand-in: AppLovin internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.applovin.impl;

public final class s0_2 {
    private s0_2() {}

    public interface a_2 {
    }
}
