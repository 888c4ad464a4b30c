package com.ld.mediation.adapters.vungle;

public final class R {

    private R() {
    }
}
