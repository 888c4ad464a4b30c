// Stand-in for TopOn (AnyThink) SDK, written for this project from its callers.
package com.anythink.expressad.splash.model;

/** Type only: the stand-in creates no splash ad data. */
public class SplashAdInfo {}
