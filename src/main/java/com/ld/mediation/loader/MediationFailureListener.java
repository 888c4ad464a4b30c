package com.ld.mediation.loader;

import com.ld.mediation.LDError;

/** Told when one bidder fails to load, so the next one is tried. */
public interface MediationFailureListener {
    void onTrackLoadFailed(LDError error);
}
