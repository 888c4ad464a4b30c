// Stand-in for Vungle (Liftoff) Ads SDK, written for this project from its callers.
package com.vungle.ads;

public interface InitializationListener {
    void onSuccess();

    void onError(VungleError error);
}
