package com.ld.mediation.adapters.admob;

public final class R {

    private R() {
    }
}
