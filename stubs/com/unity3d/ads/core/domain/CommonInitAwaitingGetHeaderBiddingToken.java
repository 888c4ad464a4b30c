// Stand-in: Unity Ads internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.unity3d.ads.core.domain;

public final class CommonInitAwaitingGetHeaderBiddingToken {
    private CommonInitAwaitingGetHeaderBiddingToken() {}

    public static void a(CommonInitAwaitingGetHeaderBiddingToken owner, String token) { throw new UnsupportedOperationException("library internal; not in this build"); }

    public static void b(CommonInitAwaitingGetHeaderBiddingToken owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
