// Stand-in: Unity Ads internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.unity3d.services.core.webview.bridge;

public final class SharedInstances {
    private SharedInstances() {}

    public static void a(Invocation invocation) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
