package com.ld.mediation.adapter.parameters;

/** What a network's init is given: its app id and key from the ad config. */
public interface LDAdapterInitializeParameters extends LDAdapterParameters {
    String getAppId();

    String getAppKey();
}
