/*
 * Chooses how stored tracking events are pushed to the EventUploader that is looked up by
 * application context. When the callback names an instant event, flush sends an immediate worker
 * message and does nothing else. Otherwise the event count, compared with the configured bulk
 * size, chooses between a forced flush and a normal one.
 */
package track.event;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.ld.track.core.TrackManager;
import com.ld.track.core.TrackerComponents;

import java.util.List;

import app.analytics.TrackCallback;
import app.analytics.TrackConfig;
import app.track2.AbstractTracker;
import app.track2.EventUploader;
import logging.Logger2;

public final class EventFlusher implements TrackerComponents.StateCallback {
    public final TrackConfig config;
    public final Context context;

    public EventFlusher(final TrackManager manager) {
        this.config = manager.config;
        this.context = manager.appContext;
    }

    public final void flush(final TrackCallback trackCallback, final int eventCount) {
        // A null callback skips the instant check and goes straight to the count-based flush.
        if (trackCallback != null) {
            // A failure while reading the instant-event list leaves this false, so the event falls
            // through to the count-based flush.
            boolean isInstantEvent = false;
            try {
                final List<String> instantEvents = AbstractTracker.config.getInstantEvents();
                isInstantEvent = !TextUtils.isEmpty(trackCallback.eventName)
                        && instantEvents != null
                        && instantEvents.contains(trackCallback.eventName);
            } catch (final Exception e) {
                Logger2.printStackTrace(e);
            }

            if (isInstantEvent) {
                try {
                    final Context context = this.context.getApplicationContext();
                    final EventUploader uploader = EventUploader.instances.get(context);
                    // Message 4 asks the worker to upload the instant events right away
                    final Message message = Message.obtain();
                    message.what = 4;
                    uploader.worker.runMessage(message);
                } catch (final Exception e) {
                    Logger2.printStackTrace(e);
                }

                return;
            }
        }

        try {
            // A negative count, such as the -2 that EventEnqueuer.enqueue returns for a refused
            // row, forces the flush, as does a count above mFlushBulkSize. With a bulk size of
            // 100, counts of -2 and 150 pass true, while 50 and 100 pass false.
            if (eventCount < 0 || eventCount > config.config.mFlushBulkSize) {
                final Context context = this.context.getApplicationContext();
                final EventUploader uploader = EventUploader.instances.get(context);
                uploader.flush(true);
            } else {
                final Context context = this.context.getApplicationContext();
                final EventUploader uploader = EventUploader.instances.get(context);
                uploader.flush(false);
            }
        } catch (final Exception e) {
            Logger2.printStackTrace(e);
        }
    }

}
