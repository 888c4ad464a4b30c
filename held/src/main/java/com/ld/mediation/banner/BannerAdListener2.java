/*
 * Drives one banner ad load for an LDAdView and passes the loaded ad instance's callbacks on to
 * the public listener. load() gives the position id, format, size and extras to an
 * AdLoadController, with this object as its callback, and keeps the returned handle. onAdReady
 * stores the instance and posts renderView to the UI thread, which puts the instance's view into
 * adView and reports the ad as loaded. Most callbacks first report through AdInstance's static
 * reporters, printing and swallowing any exception so the listener call still runs. destroy()
 * cancels the pending load and destroys the stored instance.
 */
package com.ld.mediation.banner;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.mediation.AdValue;
import com.ld.mediation.LDAdFormat;
import com.ld.mediation.LDAdSize;
import com.ld.mediation.LDAdView;
import com.ld.mediation.LDError;
import com.ld.mediation.LDErrorImpl;
import com.ld.mediation.LDReward;
import com.ld.mediation.loader.AdInstance;
import com.ld.mediation.loader.AdLoadController;
import com.ld.mediation.loader.AdLoadHandle;
import com.ld.mediation.loader.BaseAd2;
import com.ld.mediation.thread.UiThreadPoster;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BannerAdListener2 extends BaseAd2 {
    private final LDAdView adView;
    /**
     * Read only when load() builds the controller, so setAdSize must be called before load to have
     * any effect.
     */
    private LDAdSize adSize = LDAdSize.BANNER;
    private AdInstance adInstance;
    private AdLoadHandle loadHandle;
    /**
     * Makes load one-shot: compareAndSet lets only the first caller through, even when calls race
     * on several threads.
     */
    private final AtomicBoolean loadStarted = new AtomicBoolean(false);

    public BannerAdListener2(@NonNull LDAdView adView) {
        super(LDAdFormat.BANNER);
        this.adView = adView;
    }

    public final void load() {
        // A second call, or a call after destroy, reports error -1 and sends onAdLoadFailed to the
        // listener on the caller's thread, without starting a controller.
        if (destroyed.get() || !loadStarted.compareAndSet(false, true)) {
            LDErrorImpl error = new LDErrorImpl(-1, adFormat.getLabel() + " ad was destroyed or hasCallLoad");
            try {
                AdInstance.reportLoadFailed(error);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adListener.onAdLoadFailed(error);
            return;
        }

        // A null positionId is sent as "". The handle is kept so that destroy can cancel a load
        // still in flight.
        loadHandle = new AdLoadController(adView.getContext(), positionId == null ? "" : positionId, adFormat, adSize, extras, this).load();
    }

    public final void pause() {
        if (adInstance != null) {
            adInstance.resume();
        }
    }

    public final void resume() {
        if (adInstance != null) {
            adInstance.pause();
        }
    }

    /**
     * Both references are nulled after release, so a repeated destroy skips the cancel and destroy
     * calls.
     */
    @Override
    public final void destroy() {
        super.destroy();
        if (loadHandle != null) {
            loadHandle.cancel();
            loadHandle = null;
        }
        if (adInstance != null) {
            adInstance.destroy();
            adInstance = null;
        }
    }

    @Override
    public final void onAdHide(@NonNull AdInstance adInstance) {
        adListener.onAdHidden();
    }

    @Override
    public final void onAdClicked(@NonNull AdInstance adInstance, @Nullable Bundle bundle) {
        try {
            AdInstance.reportClicked(adInstance, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adListener.onAdClicked();
    }

    /**
     * A tap is reported as a click with no bundle, so taps and clicks both reach onAdClicked.
     */
    @Override
    public final void onAdTapped(@NonNull AdInstance adInstance) {
        try {
            AdInstance.reportClicked(adInstance, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adListener.onAdClicked();
    }

    @Override
    public final void onAdDisplayFailed(@NonNull AdInstance adInstance, @NonNull LDError adError) {
        try {
            AdInstance.reportDisplayFailed(adInstance, adError);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adListener.onAdDisplayFailed(adError);
    }

    @Override
    public final void onAdDisplayReady(@NonNull AdInstance adInstance) {
        // Display-ready takes the same path as ready, with no bundle.
        onAdReady(adInstance, null);
    }

    /**
     * Dismiss and close are only reported; the listener hears about hiding only through onAdHide.
     */
    @Override
    public final void onAdDismissed(@NonNull AdInstance adInstance) {
        try {
            AdInstance.reportDismissed(adInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdShowed(@NonNull AdInstance adInstance) {
        try {
            AdInstance.reportShown(adInstance, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adListener.onAdDisplayed();
    }

    @Override
    public final void onAdClosed(@NonNull AdInstance adInstance) {
        try {
            AdInstance.reportClosed(adInstance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single instance's load error is only reported, while onAdLoadFailed, which has no
     * instance, also reaches the listener.
     */
    @Override
    public final void onAdLoadError(@NonNull AdInstance adInstance, @NonNull LDError adError) {
        try {
            AdInstance.reportLoadError(adInstance, adError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdLoadFailed(@NonNull LDError adError) {
        try {
            AdInstance.reportLoadFailed(adError);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adListener.onAdLoadFailed(adError);
    }

    @Override
    public final void onAdRevenuePaid(@NonNull AdInstance adInstance, @NonNull AdValue value, Object adRevenueType) {
        try {
            AdInstance.reportRevenuePaid(adInstance, value, adRevenueType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The revenue listener is optional; the event is still reported when it is absent.
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(new AdRevenueInfo(adInstance, value));
        }
    }

    @Override
    public final void onAdReady(@NonNull AdInstance adInstance, @Nullable Bundle bundle) {
        // Once destroyed, a late ready instance is neither stored nor rendered.
        if (destroyed.get()) {
            return;
        }
        // Stored before the view check, so destroy still releases an instance that had no view.
        this.adInstance = adInstance;
        View view = adInstance.getView();
        if (view == null) {
            // A missing view is treated as no fill, code 10000, and ends the load as failed.
            LDErrorImpl error = new LDErrorImpl(10000, "no fill");
            try {
                AdInstance.reportLoadError(adInstance, error);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adListener.onAdLoadFailed(error);
            return;
        }
        // Adding the view must run on the UI thread, so rendering is posted instead of run inline.
        UiThreadPoster.post(() -> renderView(view, adInstance, bundle));
    }

    private void renderView(View view, AdInstance adInstance, Bundle bundle) {
        // destroy can run between the post and this call; the view is then not attached, but
        // loaded is still reported and onAdLoaded still fires.
        if (!destroyed.get()) {
            // Clearing the container first keeps at most one ad view inside it.
            adView.removeAllViews();
            adView.addView(view);
        }
        try {
            AdInstance.reportLoaded(adInstance, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adListener.onAdLoaded();
    }

    @Override
    public final void onAdShownWithBundle(@NonNull AdInstance adInstance, @Nullable Bundle bundle) {
        try {
            AdInstance.reportShown(adInstance, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adListener.onAdDisplayed();
    }

    /**
     * Rewards do not apply to banners, so this callback is ignored.
     */
    @Override
    public final void onRewarded(@NonNull AdInstance adInstance, @NonNull LDReward reward) {
        // empty
    }

    public final void setAdSize(LDAdSize size) {
        // A null size is ignored and keeps the previous value, BANNER by default.
        if (size != null) {
            adSize = size;
        }
    }
}
