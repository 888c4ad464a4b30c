// Stand-in for Unity Ads SDK, written for this project from its callers.
package com.unity3d.scar.adapter.common.scarads;

public interface IScarLoadListener {
    void onAdLoaded();
}
