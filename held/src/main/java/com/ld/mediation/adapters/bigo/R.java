package com.ld.mediation.adapters.bigo;

public final class R {

    private R() {
    }
}
