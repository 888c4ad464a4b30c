// Stand-in for TopOn (AnyThink) SDK, written for this project from its callers.
package com.anythink.core.api;

/** Information about a shown ad; the stand-in reports a placeholder network with no revenue. */
public class ATAdInfo {
    private final String placementId;
    private final String format;

    public ATAdInfo(String placementId, String format) {
        this.placementId = placementId;
        this.format = format;
    }

    public double getPublisherRevenue() { return 0d; }

    public String getCurrency() { return "USD"; }

    public String getAdsourceId() { return ""; }

    public String getFormat() { return format; }

    public String getNetworkName() { return "stand-in"; }

    public String getPlacementId() { return placementId; }

    @Override
    public String toString() { return "ATAdInfo{placementId=" + placementId + ", format=" + format + "}"; }
}
