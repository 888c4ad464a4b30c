// Stand-in: Firebase Messaging internal members (FirebaseMessaging.e, .b) that R8 merged this case into; the served library's FirebaseMessaging has no such members and nothing in this build reaches this case.
package com.google.firebase.messaging;

public final class FirebaseMessaging$Internal {
    private FirebaseMessaging$Internal() {}

    public static void e(FirebaseMessaging owner) { throw new UnsupportedOperationException("library internal; not in this build"); }

    public static void b(FirebaseMessaging owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
