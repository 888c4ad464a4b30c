/*
 * Forwards a feature-check completion flag to FacebookSdk and offers a static string joiner.
 */
package com.anythink.basead.exoplayer.seek.facebook;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;

public final class StatusMessageFormatter implements FeatureManager.Callback {

    /**
     * Concatenates first, second and then the number, so join(3, "a", "b") gives "ab3".
     */
    public static String join(int i, String first, String second) {
        return first + second + i;
    }

    @Override
    public void onCompleted(boolean enabled) {
        FacebookSdk.g(enabled);
    }
}
