// Stand-in for Vungle (Liftoff) Ads SDK, written for this project from its callers.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private VunglePrivacySettings() {}

    public static void setGDPRStatus(boolean optedIn, String consentMessageVersion) {}

    public static void setCCPAStatus(boolean optedIn) {}
}
