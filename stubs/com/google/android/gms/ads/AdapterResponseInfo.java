// Stand-in for Google Mobile Ads (play-services-ads), written for this project from its callers.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    public String getAdSourceName() { return "stand-in"; }
}
