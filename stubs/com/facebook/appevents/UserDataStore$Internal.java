// Stand-in: Facebook SDK internal member (UserDataStore.b) that R8 merged this case into; the served library's UserDataStore has no such member and nothing in this build reaches this case.
package com.facebook.appevents;

public final class UserDataStore$Internal {
    private UserDataStore$Internal() {}

    public static void b(String key, String value) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
