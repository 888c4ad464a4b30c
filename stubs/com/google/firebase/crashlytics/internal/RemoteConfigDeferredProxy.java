// Stand-in: Firebase Crashlytics internal class (newer releases' deferred Remote Config hook-up) that R8 merged this case into; the served Crashlytics 18.4.3 has no such class and nothing in this build reaches this case.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public final class RemoteConfigDeferredProxy {
    private RemoteConfigDeferredProxy() {}

    public static void a(CrashlyticsRemoteConfigListener listener, Provider<?> provider) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
