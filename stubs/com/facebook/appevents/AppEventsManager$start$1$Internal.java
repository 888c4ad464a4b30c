// Stand-in: Facebook SDK internal member (AppEventsManager$start$1.c, a feature-check callback) that R8 merged this case into; the served library's AppEventsManager$start$1 has no such member and nothing in this build reaches this case.
package com.facebook.appevents;

public final class AppEventsManager$start$1$Internal {
    private AppEventsManager$start$1$Internal() {}

    public static void c(boolean enabled) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
