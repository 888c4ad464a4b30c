package com.ld.smile.pay;

public final class R {
    private R() {}
}
