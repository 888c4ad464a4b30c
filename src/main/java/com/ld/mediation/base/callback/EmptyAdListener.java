/*
 * Implements each ad load, display, click and hide callback with an empty body, so code holding it
 * can fire events without null checks; BaseMediationAd keeps one shared instance as its default
 * listener.
 */
package com.ld.mediation.base.callback;

import com.ld.mediation.LDAdListener;
import com.ld.mediation.LDError;

import org.jetbrains.annotations.Nullable;

public final class EmptyAdListener implements LDAdListener {
    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdDisplayed() {
    }

    @Override
    public final void onAdDisplayFailed(@Nullable LDError error) {
    }

    @Override
    public final void onAdHidden() {
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdLoadFailed(@Nullable LDError error) {
    }

}
