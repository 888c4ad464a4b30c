// Stand-in for TopOn (AnyThink) SDK, written for this project from its callers.
package com.anythink.basead.exoplayer.util;

public final class Assertions {
    private Assertions() {}

    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }
}
