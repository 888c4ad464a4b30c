// Stand-in for Bigo Ads SDK, written for this project from its callers.
package sg.bigo.ads.api;

public interface RewardAdInteractionListener extends AdInteractionListener {
    void onAdRewarded();
}
