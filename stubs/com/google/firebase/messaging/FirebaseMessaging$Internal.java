// Stand-in: Firebase Messaging internal member (FirebaseMessaging.e) that R8 merged this case into; the served library's FirebaseMessaging has no such member and nothing in this build reaches this case.
package com.google.firebase.messaging;

public final class FirebaseMessaging$Internal {
    private FirebaseMessaging$Internal() {}

    public static void e(FirebaseMessaging owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
