package event;

import android.text.TextUtils;

import com.ld.track.core.TrackManager;

import java.util.List;

import app.analytics.TrackCallback;
import app.track2.EventUploader;
import logging.Logger2;

/**
 * Decides when stored events are sent: instant events and a full batch at once, others after
 * the flush interval.
 */
public final class EventPolicy {

    private final TrackManager manager;

    public EventPolicy(TrackManager manager) {
        this.manager = manager;
    }

    /**
     * @param eventCount the number of stored events after saving this one; negative when saving
     *                   failed
     */
    public void apply(TrackCallback event, int eventCount) {
        EventUploader uploader = manager.sessionManager;
        if (uploader == null) {
            return;
        }
        try {
            List<String> instantEvents = manager.config.config.getInstantEvents();
            boolean instant = event != null && !TextUtils.isEmpty(event.eventName)
                    && instantEvents != null && instantEvents.contains(event.eventName);
            // A failed save (negative count) also sends at once, to make room in the store.
            boolean now = instant || eventCount < 0 || eventCount > manager.config.config.mFlushBulkSize;
            uploader.flush(now);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }
}
