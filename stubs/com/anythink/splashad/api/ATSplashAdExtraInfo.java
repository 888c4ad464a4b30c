// Stand-in for TopOn (AnyThink) SDK, written for this project from its callers.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {}
