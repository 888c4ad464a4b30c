// Stand-in for Bigo Ads SDK, written for this project from its callers.
package sg.bigo.ads;

import android.content.Context;

import sg.bigo.ads.api.AdConfig;

public final class BigoAdSdk {
    public interface InitListener {
        void onInitialized();
    }

    private static volatile boolean initialized;

    private BigoAdSdk() {}

    public static String getSDKVersionName() { return "stand-in"; }

    /** Always succeeds; the listener is called on the main thread. */
    public static void initialize(Context context, AdConfig config, InitListener listener) {
        StandInAds.track(context);
        initialized = true;
        if (listener != null) StandInAds.post(listener::onInitialized);
    }

    public static boolean isInitialized() { return initialized; }

    public static void setUserConsent(Context context, ConsentOptions option, boolean consent) {}
}
