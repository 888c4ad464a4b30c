// Stand-in for Unity Ads SDK, written for this project from its callers.
package com.unity3d.ads;

public class UnityAdsLoadOptions {
    public UnityAdsLoadOptions() {}
}
