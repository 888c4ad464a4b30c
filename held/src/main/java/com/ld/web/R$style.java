package com.ld.web;

/**
 * Integer resource identifier for the one theme style named here.
 */
public final class R$style {
    private R$style() {}
    public static final int Theme_ObdeZa_FV = 2132017725;
}
