/*
 * Binds an inner ScreenshotCallback to a given control activity through a qualified superclass
 * constructor call.
 */
package com.ld.obdeza.activity;

import android.app.Activity;

public final class ObdeZaControlBridge extends ObdeZaControlActivity.ScreenshotCallback {
    public ObdeZaControlBridge(ObdeZaControlActivity controlActivity, Activity activity, int sceneId) {
        controlActivity.super(activity, sceneId);
    }
}
