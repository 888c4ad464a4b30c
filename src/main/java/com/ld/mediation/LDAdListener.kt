package com.ld.mediation

/**
 * Callbacks of one ad of the LD mediation SDK; the errors may be null.
 */
interface LDAdListener {
    fun onAdLoaded()
    fun onAdLoadFailed(error: LDError?)
    fun onAdDisplayed()
    fun onAdDisplayFailed(error: LDError?)
    fun onAdClicked()
    fun onAdHidden()
}
