// Stand-in for Google Mobile Ads (play-services-ads), written for this project from its callers.
package com.google.android.gms.ads.initialization;

public final class AdapterStatus {
    public enum State { NOT_READY, READY }

    private final State state;

    public AdapterStatus(State state) { this.state = state; }

    public State getInitializationState() { return state; }
}
