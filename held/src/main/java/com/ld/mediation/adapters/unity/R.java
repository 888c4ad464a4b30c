package com.ld.mediation.adapters.unity;

public final class R {

    private R() {
    }
}
