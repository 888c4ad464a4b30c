// Stand-in: Unity Ads internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.unity3d.services.ads.operation.load;

public final class LoadOperationState {
    private LoadOperationState() {}

    public static void a(LoadOperationState owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
