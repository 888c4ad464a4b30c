// Stand-in for Vungle (Liftoff) Ads SDK, written for this project from its callers.
package com.vungle.ads.internal;

import android.view.View;

/** Only the listener type is used by the project; the stand-in never reports through it. */
public final class ImpressionTracker {
    private ImpressionTracker() {}

    public interface ImpressionListener {
        void onImpression(View view);
    }
}
