// Stand-in: Facebook SDK internal member (AppEventsConversionsAPITransformerWebRequests.a) that R8 merged this case into; the served library's AppEventsConversionsAPITransformerWebRequests has no such member and nothing in this build reaches this case.
package com.facebook.appevents.cloudbridge;

public final class AppEventsConversionsAPITransformerWebRequests$Internal {
    private AppEventsConversionsAPITransformerWebRequests$Internal() {}

    public static void a(com.facebook.GraphRequest request) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
