// Stand-in for Bigo Ads SDK, written for this project from its callers.
package sg.bigo.ads.api;

public final class AdConfig {
    private AdConfig() {}

    public static final class Builder {
        public Builder setAppId(String appId) { return this; }

        public Builder setDebug(boolean debug) { return this; }

        public AdConfig build() { return new AdConfig(); }
    }
}
