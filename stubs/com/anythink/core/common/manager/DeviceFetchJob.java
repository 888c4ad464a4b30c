// Stand-in for TopOn (AnyThink) SDK, written for this project from its callers.
package com.anythink.core.common.manager;

import android.content.Context;

import com.anythink.core.api.StandInAds;

/** Only the SDK-wide context is used: the resumed activity or the application seen at init. */
public final class DeviceFetchJob {
    private static final DeviceFetchJob INSTANCE = new DeviceFetchJob();

    private DeviceFetchJob() {}

    public static DeviceFetchJob getInstance() { return INSTANCE; }

    public Context getContext() { return StandInAds.uiContext(); }
}
