/*
 * Builds a native splash view from an ad's data and reports the result through a render listener.
 * A catch-all turns any Throwable raised during building or delivery into a failure callback with
 * a fixed message. The public path picks the view's own context or a fallback from DeviceFetchJob.
 * The private variant takes the context directly and tolerates a null listener.
 */
package com.anythink.expressad.splash.render;

import android.content.Context;

import com.anythink.core.common.manager.DeviceFetchJob;
import com.anythink.expressad.splash.model.SplashAdInfo;
import com.anythink.expressad.splash.listener.SplashRenderListener;
import com.anythink.expressad.splash.view.ATSplashNativeView;
import com.anythink.expressad.splash.view.ATSplashView;

public class SplashNativeRenderer {


    public static void renderSplashView(ATSplashView splashView, SplashAdInfo data, SplashRenderListener listener) {
        Context context = splashView.getContext();
        Context realContext = context;
        // Fall back to the SDK-wide context when the view has none
        if (context == null) {
            realContext = DeviceFetchJob.getInstance().getContext();
        }
        try {
            // The listener must be non-null here; if onViewRendered itself throws, onRenderFailed
            // also fires.
            listener.onViewRendered(new ATSplashNativeView(realContext, splashView, data));
            return;
        } catch (Throwable e) {
            listener.onRenderFailed("View render error.");
            return;
        }
    }




    /**
     * Callbacks are skipped when listener is null.
     */
    private static void renderSplashViewWithContext(Context context, ATSplashView splashView, SplashAdInfo data, SplashRenderListener listener) {
        try {
            ATSplashNativeView newView = new ATSplashNativeView(context, splashView, data);
            if (listener != null) {
                listener.onViewRendered(newView);
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onRenderFailed("View render error.");
            }
        }
    }
}
