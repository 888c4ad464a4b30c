// Stand-in for Unity Ads SDK, written for this project from its callers.
package com.unity3d.scar.adapter.common;

/** Type only: the project names it but calls none of its members. */
public interface IScarBannerAdListenerWrapper {}
