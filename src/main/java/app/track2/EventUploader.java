package app.track2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.LinkedHashSet;

import app.analytics.TrackConfig;
import app.tracking.TrackManager;
import app.tracking2.EventConfigManager;
import logging.Logger2;

/**
 * Sends the stored events to the track endpoint in batches of the flush bulk size, on its own
 * thread: the rows are read through {@link app.tracking.EventStore} and removed through
 * {@link TrackManager#deleteEvents} once their batch is accepted.
 */
public final class EventUploader {

    /**
     * One uploader per application context.
     */
    public static final HashMap<Context, EventUploader> instances = new HashMap<>();

    /**
     * Message of {@link #worker}: send every stored event.
     */
    private static final int FLUSH = 3;

    /**
     * Message of {@link #worker}: send the instant events at once.
     */
    private static final int FLUSH_INSTANT = 4;

    private final SdkConstants tracker;
    public final Worker worker;

    public EventUploader(Context context, SdkConstants tracker) {
        this.tracker = tracker;
        this.worker = new Worker();
    }

    /**
     * @param now true sends at once; false sends after the flush interval unless a send is
     *            already waiting
     */
    public void flush(boolean now) {
        Message message = Message.obtain();
        message.what = FLUSH;
        if (now) {
            worker.runMessage(message);
        } else {
            worker.runMessageOnce(message, Math.max(0, AbstractTracker.config.mFlushInterval));
        }
    }

    /**
     * Sends at once; failures are logged.
     */
    public void safeFlush() {
        try {
            flush(true);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    /**
     * Starts a timed send (after the flush interval).
     */
    public void scheduleCleanup() {
        flush(false);
    }

    /**
     * Deletes every stored event.
     */
    public void reset() {
        worker.handler.post(() -> {
            try {
                TrackManager store = TrackManager.getInstance();
                store.eventStore.resolver.delete(store.uris.eventsUri, null, null);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        });
    }

    /**
     * Sends batch after batch of one kind until the store has none left or a send fails (the rest
     * waits for the next flush).
     */
    private void uploadAll(boolean isInstant) {
        try {
            TrackConfig config = tracker.state;
            if (config == null) {
                return;
            }
            TrackManager store = TrackManager.getInstance();
            int bulkSize = Math.max(1, AbstractTracker.config.mFlushBulkSize);
            int before = Integer.MAX_VALUE;
            while (true) {
                String[] batch = store.eventStore.queryEvents(store.uris.eventsUri, bulkSize, isInstant);
                if (batch == null) {
                    return;
                }
                JSONArray ids = new JSONArray(batch[0]);
                String data = batch[1];
                // EventStore leaves the array open when the last row was damaged.
                if (data != null && !data.endsWith("]")) {
                    data = (data.endsWith(",") ? data.substring(0, data.length() - 1) : data) + "]";
                }
                // A batch whose rows were all damaged has no data: its ids are removed unsent.
                if (data != null && data.length() > 2) {
                    LinkedHashSet<String> eventIds = new LinkedHashSet<>();
                    for (int i = 0; i < ids.length(); i++) {
                        eventIds.add(ids.getString(i));
                    }
                    EventConfigManager.getInstance().getRepository().uploadEvents(config, data, eventIds);
                }
                int left = store.deleteEvents(ids, isInstant);
                // Stops when the store is empty, the batch was the last one, or the delete did not
                // shrink the store (the rest waits for the next flush).
                if (left <= 0 || ids.length() < bulkSize || left >= before) {
                    return;
                }
                before = left;
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    /**
     * Runs the uploads on the "LD.TrackUpload" thread.
     */
    public final class Worker {

        public final Handler handler;

        Worker() {
            HandlerThread thread = new HandlerThread("LD.TrackUpload");
            thread.start();
            handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == FLUSH_INSTANT) {
                        uploadAll(true);
                    } else if (msg.what == FLUSH) {
                        uploadAll(true);
                        uploadAll(false);
                    }
                }
            };
        }

        /**
         * Sends at once, in place of a waiting timed send of the same kind.
         */
        public void runMessage(Message message) {
            handler.removeMessages(message.what);
            handler.sendMessage(message);
        }

        /**
         * Sends after {@code delay} ms unless a send of the same kind is already waiting.
         */
        public void runMessageOnce(Message message, long delay) {
            if (!handler.hasMessages(message.what)) {
                handler.sendMessageDelayed(message, delay);
            } else {
                message.recycle();
            }
        }
    }
}
