// Stand-in for Firebase Remote Config, written for this project from its callers.
// Nothing is fetched: activate completes at once with no fetched values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {

    /** Completes at once with false: no fetched values were activated. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** Library-internal continuation R8 merged into the app's dispatcher; not in this stand-in. */
    public static Object d(Task first, Task second) {
        throw new UnsupportedOperationException("library internal; not in this build");
    }
}
