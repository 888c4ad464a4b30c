// Stand-in for Bigo Ads SDK, written for this project from its callers.
package sg.bigo.ads.api;

public interface AdLoadListener<T> {
    void onAdLoaded(T ad);

    void onError(AdError error);
}
