package com.ld.mediation

/**
 * The ad formats of the mediation SDK; [label] is the name the ad config's adType and the
 * tracking use.
 */
enum class LDAdFormat(val label: String, val isAdViewAd: Boolean) {
    BANNER("banner", true),
    MREC("mrec", true),
    LEADER("leader", true),
    APP_OPEN("app_open", false),
    REWARDED("rewarded", false),
    INTERSTITIAL("interstitial", false);

    companion object {
        /** The format of an ad unit's adType (label or name, any case), or null. */
        @JvmStatic
        fun formatFromString(type: String?): LDAdFormat? =
            values().firstOrNull { it.label.equals(type, true) || it.name.equals(type, true) }
    }
}
