// Stand-in for Vungle (Liftoff) Ads SDK, written for this project from its callers.
package com.vungle.ads;

public interface BannerAdListener extends BaseAdListener {}
