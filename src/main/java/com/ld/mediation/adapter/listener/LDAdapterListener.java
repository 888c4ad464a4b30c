package com.ld.mediation.adapter.listener;

import com.ld.mediation.AdValue;

/** What every format's adapter listener hears: the revenue of a shown ad. */
public interface LDAdapterListener {
    void onAdRevenuePaid(AdValue adValue, Object extra);
}
