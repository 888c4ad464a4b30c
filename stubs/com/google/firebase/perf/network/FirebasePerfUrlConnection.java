// Stand-in for Firebase Performance Monitoring, written for this project from its callers. Nothing is measured or sent: requests run as they are.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    /** Hands the connection back unchanged. */
    public static Object instrument(Object connection) {
        return connection;
    }
}
