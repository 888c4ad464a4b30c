// Stand-in for Unity Ads SDK, written for this project from its callers.
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}
