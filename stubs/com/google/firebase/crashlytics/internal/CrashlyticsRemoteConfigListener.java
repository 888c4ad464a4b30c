// Stand-in: Firebase Crashlytics internal type (newer releases' Remote Config rollouts listener) that R8 merged this case into; the served Crashlytics 18.4.3 has no such class and nothing in this build creates one.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsRemoteConfigListener {
}
