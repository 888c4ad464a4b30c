package com.ld.mediation.adapters.topon;

public final class R {

    private R() {
    }
}
