// Stand-in for Unity Ads SDK, written for this project from its callers.
package com.unity3d.services.core.webview.bridge;

/** Type only: the stand-in has no web-view bridge, so none is ever created. */
public class Invocation {}
