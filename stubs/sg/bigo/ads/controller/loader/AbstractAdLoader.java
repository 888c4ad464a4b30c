// Stand-in for Bigo Ads SDK, written for this project from its callers.
package sg.bigo.ads.controller.loader;

import sg.bigo.ads.api.AdRequest;

/** Base of the ad loaders; loadAd always succeeds (callback on the main thread). */
public abstract class AbstractAdLoader {
    public abstract void loadAd(AdRequest request);
}
