package com.ld.web;

/**
 * Integer resource identifiers for the square and round launcher icons.
 */
public final class R$mipmap {
    private R$mipmap() {}
    public static final int ic_launcher = 2131755053;
    public static final int ic_launcher_round = 2131755056;
}
