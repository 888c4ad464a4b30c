package app.analytics;

import com.ld.track.utils.ForegroundTracker;

import app.track2.SdkConstants;
import logging.Logger2;

/**
 * Sends the stored events when the app goes to the background, and restarts the timed send when
 * it comes back.
 */
public final class ForegroundListener implements ForegroundTracker.StateListener {

    private final SdkConstants tracker;

    public ForegroundListener(SdkConstants tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onForeground() {
        try {
            tracker.flushScheduled();
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    @Override
    public void onBackground() {
        try {
            tracker.flush();
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }
}
