package com.ld.mediation;

/**
 * Callbacks of one ad of the LD mediation SDK; the errors may be null.
 */
public interface LDAdListener {
    void onAdLoaded();

    void onAdLoadFailed(LDError error);

    void onAdDisplayed();

    void onAdDisplayFailed(LDError error);

    void onAdClicked();

    void onAdHidden();
}
