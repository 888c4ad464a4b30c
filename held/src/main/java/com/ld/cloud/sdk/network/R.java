package com.ld.cloud.sdk.network;

public final class R {
    private R() {
    }
}
