// Stand-in for Bigo Ads SDK, written for this project from its callers.
package sg.bigo.ads.api;

public final class SplashAdRequest extends AdRequest {
    private SplashAdRequest(String slotId) { super(slotId); }

    public static final class Builder {
        private String slotId;

        public Builder withSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder withAppLogo(int logoResId) { return this; }

        public Builder withAppName(String appName) { return this; }

        public SplashAdRequest build() { return new SplashAdRequest(slotId); }
    }
}
