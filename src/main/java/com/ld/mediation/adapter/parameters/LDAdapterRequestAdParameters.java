package com.ld.mediation.adapter.parameters;

import com.ld.mediation.LDAdSize;

/** What one load or show is given: the bidder's unit and placement, and a banner's size. */
public interface LDAdapterRequestAdParameters extends LDAdapterParameters {
    String getThirdPartUnitId();

    String getThirdPartPlacementId();

    LDAdSize getAdSize();
}
