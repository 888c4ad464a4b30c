// Stand-in for Bigo Ads SDK, written for this project from its callers.
package sg.bigo.ads.api;

public final class BannerAdRequest extends AdRequest {
    final AdSize adSize;

    private BannerAdRequest(String slotId, AdSize adSize) {
        super(slotId);
        this.adSize = adSize;
    }

    public static final class Builder {
        private String slotId;
        private AdSize adSize = AdSize.BANNER;

        public Builder withSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder withAdSizes(AdSize... sizes) {
            if (sizes != null && sizes.length > 0) adSize = sizes[0];
            return this;
        }

        public BannerAdRequest build() { return new BannerAdRequest(slotId, adSize); }
    }
}
