package com.ld.web;

/**
 * Integer resource identifier for the layout named act_web_layout.
 */
public final class R$layout {
    private R$layout() {}
    public static final int act_web_layout = 2131624061;
}
