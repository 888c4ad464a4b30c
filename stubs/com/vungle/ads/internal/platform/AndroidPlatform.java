// Stand-in: Vungle internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.vungle.ads.internal.platform;

public final class AndroidPlatform {
    private AndroidPlatform() {}

    public static void b(AndroidPlatform owner, com.google.android.gms.appset.AppSetIdInfo info) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
